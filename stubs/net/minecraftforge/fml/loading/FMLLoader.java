// Stand-in for Forge's FMLLoader.
package net.minecraftforge.fml.loading;

public final class FMLLoader { public static LoadingModList getLoadingModList() { return LoadingModList.get(); } }
