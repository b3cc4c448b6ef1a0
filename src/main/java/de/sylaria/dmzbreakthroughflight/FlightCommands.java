/*
 * Builds the /breakthrough command tree: a status report, personal on/off for the calling player,
 * and subcommands at permission level 2 that change server config values. Each config-changing
 * subcommand ends in the same helper, which saves the values and pushes the new state to every
 * online player. The bool and integer builders share that helper.
 */
package de.sylaria.dmzbreakthroughflight;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;

public final class FlightCommands {
    public static void register(CommandDispatcher<CommandSourceStack> d){var root=Commands.m_82127_("breakthrough");
        root.then(Commands.m_82127_("status").executes(c->{var s=c.getSource();
            // A console source has no player, so the personal field shows n/a instead of failing.
            var p=s.m_230896_();s.m_288197_(()->Component.m_237113_("Breakthrough server="+FlightConfig.enabled()+", personal="+(p==null?"n/a":PlayerSetting.get(p))+", "+FlightConfig.requirement()+", tunnel="+FlightConfig.WIDTH.get()+"x"+FlightConfig.HEIGHT.get()+", budget="+FlightConfig.BUDGET.get()+", drops="+FlightConfig.DROPS.get()),false);return 1;}));
        // Needs a player source but no permission level; when playerToggleEnabled is false it
        // returns 0 and leaves the setting untouched.
        for(boolean value:new boolean[]{true,false})root.then(Commands.m_82127_(value?"on":"off").executes(c->{ServerPlayer p=c.getSource().m_81375_();
            if(!FlightConfig.TOGGLE.get()){c.getSource().m_81352_(Component.m_237113_("Personal changes are disabled by the server"));return 0;}
            PlayerSetting.set(p,value);FlightNetwork.sync(p);c.getSource().m_288197_(()->Component.m_237113_("Breakthrough Flight: "+(value?"ON":"OFF")),false);return 1;}));
        bool(root,"global",FlightConfig.ENABLED);bool(root,"searchflight",FlightConfig.SEARCH);bool(root,"combatflight",FlightConfig.COMBAT);
        bool(root,"requiresprint",FlightConfig.SPRINT);bool(root,"requireki",FlightConfig.KI);bool(root,"drops",FlightConfig.DROPS);
        bool(root,"particles",FlightConfig.PARTICLES);bool(root,"sounds",FlightConfig.SOUNDS);
        // The 0..8 argument range matches the range of minimumFlightSpeed, so set only receives
        // values the spec accepts.
        root.then(Commands.m_82127_("minspeed").requires(source->source.m_6761_(2)).then(Commands.m_82129_("value",DoubleArgumentType.doubleArg(0,8)).executes(c->{FlightConfig.SPEED.set(DoubleArgumentType.getDouble(c,"value"));return changed(c.getSource());})));
        integer(root,"width",FlightConfig.WIDTH);integer(root,"height",FlightConfig.HEIGHT);
        // Re-reads the file instead of saving it, then resyncs everyone; if the file config is not
        // loaded, the exception message is shown and 0 is returned.
        root.then(Commands.m_82127_("reload").requires(source->source.m_6761_(2)).executes(c->{try{FlightConfig.reload();FlightNetwork.syncAll(c.getSource().m_81377_());c.getSource().m_288197_(()->Component.m_237113_("Breakthrough server config reloaded"),true);return 1;}catch(Exception e){c.getSource().m_81352_(Component.m_237113_(e.getMessage()));return 0;}}));
        d.register(root);}
    private static void bool(LiteralArgumentBuilder<CommandSourceStack> r,String name,ForgeConfigSpec.BooleanValue option){var n=Commands.m_82127_(name).requires(source->source.m_6761_(2));
        // Each option gets on and off children, e.g. /breakthrough drops off sets dropBrokenBlocks
        // to false.
        for(boolean v:new boolean[]{true,false})n.then(Commands.m_82127_(v?"on":"off").executes(c->{option.set(v);return changed(c.getSource());}));r.then(n);}
    private static void integer(LiteralArgumentBuilder<CommandSourceStack> r,String name,ForgeConfigSpec.IntValue option){r.then(Commands.m_82127_(name).requires(source->source.m_6761_(2)).then(Commands.m_82129_("value",IntegerArgumentType.integer(1,7)).executes(c->{option.set(IntegerArgumentType.getInteger(c,"value"));return changed(c.getSource());})));}
    /**
     * Saves to disk before syncing, so the file and the clients hold the same values; the true
     * flag also broadcasts the message to other operators.
     */
    private static int changed(CommandSourceStack s){FlightConfig.save();FlightNetwork.syncAll(s.m_81377_());s.m_288197_(()->Component.m_237113_("Breakthrough server config saved"),true);return 1;}
}
