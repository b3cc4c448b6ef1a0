// The example: plays Forge's part in one process, a client with its integrated server, and runs the mod on the stand-ins.
package example;

import com.dragonminez.client.util.KeyBinds;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.sylaria.dmzbreakthroughflight.BreakthroughFlight;
import de.sylaria.dmzbreakthroughflight.FlightEvents;
import de.sylaria.dmzbreakthroughflight.FlightService;
import de.sylaria.dmzbreakthroughflight.client.ClientState;
import de.sylaria.dmzbreakthroughflight.client.GroundPermission;
import de.sylaria.dmzbreakthroughflight.client.IntentInput;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Each test builds its own instance: one server, level and player, with the mod's config loaded,
 * its subscribers on the event bus and its commands registered. The fields are public so tests
 * reach the world, stats and dispatcher directly.
 */
public final class Example {
    /** A wall of stone from x 3 to 5 ahead of the player, holding bedrock, water and a chest in the player's path. */
    public static final BlockPos WALL_FROM = new BlockPos(3, 62, -2), WALL_TO = new BlockPos(5, 67, 2),
        BEDROCK = new BlockPos(3, 64, 0), WATER = new BlockPos(3, 65, 0), CHEST = new BlockPos(3, 64, 1);
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
    public final ServerPlayer player = new ServerPlayer(server, level, UUID.randomUUID());
    /**
     * Construction fails here if the player has no stats capability; setup, hold() and the tests
     * all write into this one instance.
     */
    public final StatsData stats = StatsProvider.get(StatsCapability.INSTANCE, player).orElseThrow();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    /**
     * configDir receives the server config file; each test passes its own temporary directory, so
     * a file one test writes is not read by the next.
     */
    public Example(Path configDir) throws ReflectiveOperationException {
        // Constructing the mod first lets the configs it registers exist when loadConfigs reads
        // configDir.
        ModLoadingContext.construct(BreakthroughFlight.class);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, configDir);
        // The subscribers go on the bus before commands are registered and before the player
        // joins, so any handlers they have for those events run.
        for (Class<?> subscriber : List.of(FlightEvents.class, IntentInput.class, GroundPermission.class)) MinecraftForge.EVENT_BUS.register(subscriber);
        // Fills the box from WALL_FROM to WALL_TO with stone: x 3 to 5, y 62 to 67, z -2 to 2,
        // which is 3 × 6 × 5 = 90 cells.
        for (BlockPos p : BlockPos.m_121940_(WALL_FROM, WALL_TO)) level.setBlock(p, Blocks.STONE.m_49966_());
        // These three overwrite cells inside the box, leaving 87 stone; FlightTest expects all
        // three to survive a flight.
        level.setBlock(BEDROCK, Blocks.f_50752_.m_49966_()); level.setBlock(WATER, Blocks.WATER.m_49966_()); level.setBlock(CHEST, Blocks.CHEST.m_49966_());
        // Level 4 is above the level two the server switches need. Starting at x 0.5 leaves 2.5
        // blocks to the wall face at x 3.
        player.permissionLevel = 4; player.setPos(0.5, 64, 0.5);
        // MovementTest reads a native search step of 2.2 from exactly these skill settings.
        stats.getStatus().setHasCreatedCharacter(true); stats.getSkills().setSkillActive("fly", true); stats.getSkills().setSkillLevel("fly", 5);
        // Posting the event fills this dispatcher with the mod's command tree, which line() and
        // the tests execute directly.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        // The client joins as this same player before the server's player list takes it in.
        Minecraft.m_91087_().join(player);
        server.m_6846_().placeNewPlayer(player);
    }

    /** Holds sprint and ki charge while the player moves by the step each tick; returns how many blocks broke. */
    public long fly(double dx, double dy, double dz, int ticks) {
        // FlightService.totalBroken is a process-wide counter, so this call's count is its growth
        // between the two reads.
        long before = FlightService.totalBroken; hold(true);
        for (int i = 0; i < ticks; i++) step(dx, dy, dz);
        // After release, later step() calls run with nothing held until hold(true) is called
        // again.
        hold(false); return FlightService.totalBroken - before;
    }

    /** One tick: the player moves by the step, then the client and the server tick. */
    public void step(double dx, double dy, double dz) {
        // The position is set outright, so the player enters the wall whether or not blocks broke;
        // FlightTest walks back through the wall this way.
        player.setPos(player.m_20185_() + dx, player.m_20186_() + dy, player.m_20189_() + dz);
        // The client ticks before the server, so what the client sends this tick is there when the
        // server ticks.
        Minecraft.m_91087_().tick(); server.tick();
    }

    /**
     * Presses or releases four inputs together: the client key f_92091_, the ki charge key, the
     * server player's sprint flag and the ki charging status. FlightTest drops only the sprint
     * flag after hold(true) to leave one requirement unmet.
     */
    public void hold(boolean down) {
        Minecraft.m_91087_().f_91066_.f_92091_.setDown(down); KeyBinds.KI_CHARGE.setDown(down);
        player.sprinting = down; stats.getStatus().setChargingKi(down);
    }

    /**
     * Counts the stone cells in the wall box and lists each other cell whose state fails m_60795_,
     * with its position. Before any flight this gives 87 stone followed by the bedrock, water and
     * chest cells.
     */
    public String wall() {
        int stone = 0; List<String> other = new ArrayList<>();
        for (BlockPos p : BlockPos.m_121940_(WALL_FROM, WALL_TO)) if (level.m_8055_(p).m_60734_() == Blocks.STONE) stone++;
            else if (!level.m_8055_(p).m_60795_()) other.add(level.m_8055_(p) + " at " + p.x() + "," + p.y() + "," + p.z());
        return stone + " stone, " + String.join(", ", other);
    }

    /**
     * A leading slash runs the rest as a command as the player, fly with four numbers flies, and
     * any other line gets the usage hint.
     */
    public String line(String line) {
        String[] w = line.trim().split("\\s+");
        if (line.startsWith("/")) {
            CommandSourceStack source = player.createCommandSourceStack();
            // Feedback collected on the fresh source is joined line by line, then Brigadier's
            // result is added: /breakthrough status gives one status line and (result 1). A
            // refused permission also ends up as a syntax error.
            try { int result = commands.execute(line.substring(1).trim(), source); return String.join("\n", source.feedback) + "\n(result " + result + ")"; }
            catch (CommandSyntaxException e) { return "Syntax error: " + e.getMessage(); }
        }
        // fly 0.6 0 0 12 moves 0.6 blocks in x each tick for 12 ticks, 7.2 blocks in all, right
        // through the wall.
        if (w[0].equals("fly") && w.length == 5) {
            long broken = fly(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Integer.parseInt(w[4]));
            // The report gives the blocks broken, what still stands in the wall and the state the
            // client holds.
            return "Broken: " + broken + "\nWall stands: " + wall() + "\nClient: server=" + ClientState.server + ", personal=" + ClientState.personal + ", requirement=" + ClientState.requirement;
        }
        return "Type a command starting with /, or fly DX DY DZ TICKS";
    }

    /**
     * Builds the world with its config under run/serverconfig, prints the starting wall, then
     * echoes and answers each non-blank line from standard input until input ends.
     */
    public static void main(String[] args) throws Exception {
        Example example = new Example(Path.of("run", "serverconfig"));
        System.out.println("Wall stands: " + example.wall());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) System.out.println("> " + line + "\n" + example.line(line));
    }
}
