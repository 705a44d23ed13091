/* Stand-in server (stubs/): the host's part, written from what PrisonMines calls; not a real server.
 * It loads the plug-in jars of plugins/, enables them and runs console lines; it ticks only on "tick". */
package standin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a server from the jars of root/plugins, then drives it one console line at a time, where
 * each line becomes an event, a command or a run of scheduler ticks; the loaders list lets each
 * plug-in's class loader find classes in the others.
 */
public class StandInServer extends Server {

    private final File root;
    private final List<PluginLoader> loaders = new ArrayList<>();

    /** A server in the folder root, whose plug-ins live in root/plugins. */
    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    /** Starts in the current folder and runs console lines from standard input until "stop" or its end. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!server.line(line)) return;
        }
        server.stop();
    }

    /** Loads every jar of plugins/ before any is enabled, then enables them in name order. */
    public void start() throws Exception {
        File[] jars = new File(root, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars != null) {
            // A real server orders plug-ins by their depend, softdepend and loadbefore entries;
            // this one goes only by jar file name.
            Arrays.sort(jars);
            for (File jar : jars) load(jar);
        }
        for (JavaPlugin plugin : getPluginManager().getPlugins()) {
            try {
                plugin.setEnabled(true);
            } catch (Throwable throwable) {
                out.println("Error enabling " + plugin.getName() + ":");
                throwable.printStackTrace(out);
            }
        }
    }

    /** Loads the plug-in of a jar (or a folder of classes) by its plugin.yml, without enabling it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File jar) throws Exception {
        PluginLoader loader = new PluginLoader(jar.toURI().toURL());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        // Unlike a real server, which rejects a plugin.yml lacking name or main, this goes on, and
        // String.valueOf turns a missing entry into the text "null".
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        plugin.setup(name, new File(root, "plugins/" + name), commands == null ? Collections.<String>emptySet() : commands.keySet());
        loaders.add(loader);
        getPluginManager().addPlugin(plugin);
        out.println("Loaded " + name + " " + description.get("version"));
        return plugin;
    }

    /** The players leave, then the plug-ins are disabled, the last loaded first. */
    public void stop() {
        for (Player player : new ArrayList<>(players.values())) leave(player, new PlayerQuitEvent(player));
        List<JavaPlugin> plugins = new ArrayList<>(getPluginManager().getPlugins());
        Collections.reverse(plugins);
        for (JavaPlugin plugin : plugins) getPluginManager().disablePlugin(plugin);
        out.println("Stopped.");
    }

    /** An online player by name, ignoring case; null when there is none. */
    public Player player(String name) {
        return players.get(name.toLowerCase());
    }

    /** Runs one console line (see the README); false once it was "stop". */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        out.println("> " + line.trim());
        try {
            Player player = words.length > 1 ? player(words[1]) : null;
            switch (words[0].toLowerCase()) {
                case "":
                    break;
                case "stop":
                    stop();
                    return false;
                case "join":
                    // Each join puts the player at 0.5, 64, 0.5 in the world named world, not at
                    // that world's spawn or where the player last was, as a real server does.
                    player = new Player(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"), new Location(world(), 0.5, 64, 0.5));
                    players.put(words[1].toLowerCase(), player);
                    out.println(words[1] + " joined the game.");
                    call(new PlayerJoinEvent(player));
                    break;
                case "quit":
                    leave(player, new PlayerQuitEvent(player));
                    break;
                case "kick":
                    leave(player, new PlayerKickEvent(player));
                    break;
                case "as":
                    dispatchCommand(player, line.trim().split("\\s+", 3)[2]);
                    break;
                case "tick":
                    for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) getScheduler().tick();
                    break;
                case "perm":
                    player.addPermission(words[2]);
                    break;
                case "give":
                    String[] item = words[2].split(":");
                    player.getInventory().addItem(new ItemStack(Material.valueOf(item[0].toUpperCase()),
                            words.length > 3 ? Integer.parseInt(words[3]) : 1, item.length > 1 ? Short.parseShort(item[1]) : 0));
                    break;
                case "hold":
                    player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                    break;
                case "interact":
                    call(new PlayerInteractEvent(player, words[2].equalsIgnoreCase("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK,
                            player.getInventory().getItemInHand(), block(words, 3)));
                    break;
                case "break":
                    BlockBreakEvent breakEvent = new BlockBreakEvent(block(words, 2), player);
                    // A break that is not cancelled only turns the block to air; unlike on a real
                    // server, nothing drops.
                    if (!call(breakEvent).isCancelled()) breakEvent.getBlock().setType(Material.AIR);
                    break;
                case "move":
                    player.teleport(new Location(world(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                            words.length > 6 ? Float.parseFloat(words[5]) : 0, words.length > 6 ? Float.parseFloat(words[6]) : 0));
                    break;
                case "fly":
                    player.setFlying(words[2].equalsIgnoreCase("on"));
                    break;
                case "count":
                    count(words);
                    break;
                case "click":
                case "put":
                    click(player, Integer.parseInt(words[2]), words.length > 3 && words[3].equalsIgnoreCase("right"), words[0].equalsIgnoreCase("put"));
                    break;
                case "close":
                    player.closeInventory();
                    break;
                case "inv":
                    Inventory shown = player.getOpenInventory() == null ? player.getInventory() : player.getOpenInventory().getTopInventory();
                    out.println(words[1] + ": " + ChatColor.stripColor(shown.getTitle()));
                    for (int slot = 0; slot < shown.getSize(); slot++) {
                        if (shown.getItem(slot) != null) out.println("  " + slot + ": " + shown.getItem(slot));
                    }
                    break;
                case "place":
                    place(player, block(words, 2));
                    break;
                case "look":
                    Block block = block(words, 1);
                    BlockState state = block.getState();
                    out.println(block.getType() + ":" + block.getData() + (state instanceof Sign ? " " + ChatColor.stripColor(
                            Arrays.asList(((Sign) state).getLine(0), ((Sign) state).getLine(1), ((Sign) state).getLine(2), ((Sign) state).getLine(3)).toString()) : ""));
                    break;
                default:
                    dispatchCommand(console, line.trim());
            }
        } catch (RuntimeException exception) {
            out.println("Cannot run '" + line.trim() + "': " + exception);
        }
        return true;
    }

    private World world() {
        return getWorld("world");
    }

    private Block block(String[] words, int first) {
        return world().getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private <E extends Event> E call(E event) {
        getPluginManager().callEvent(event);
        return event;
    }

    /** Closes what the player has open, fires the event and takes the player off the server. */
    private void leave(Player player, PlayerEvent event) {
        player.closeInventory();
        call(event);
        players.remove(player.getName().toLowerCase());
        out.println(player.getName() + " left the game.");
    }

    /** Prints how many blocks of each type and data the box between two corners holds. */
    private void count(String[] words) {
        int[] corner = new int[6];
        for (int i = 0; i < 6; i++) corner[i] = Integer.parseInt(words[i + 1]);
        Map<String, Integer> counts = new TreeMap<>();
        for (int x = Math.min(corner[0], corner[3]); x <= Math.max(corner[0], corner[3]); x++) {
            for (int y = Math.min(corner[1], corner[4]); y <= Math.max(corner[1], corner[4]); y++) {
                for (int z = Math.min(corner[2], corner[5]); z <= Math.max(corner[2], corner[5]); z++) {
                    Block block = world().getBlockAt(x, y, z);
                    counts.merge(block.getType() + ":" + block.getData(), 1, Integer::sum);
                }
            }
        }
        out.println(counts);
    }

    /**
     * Clicks a slot of the open top inventory. Unless the click was cancelled, the slot's item and
     * the cursor's swap, or, for a put, the slot's item and the held one.
     */
    private void click(Player player, int slot, boolean right, boolean put) {
        Inventory top = player.getOpenInventory().getTopInventory();
        if (call(new InventoryClickEvent(player, top, slot, right ? ClickType.RIGHT : ClickType.LEFT)).isCancelled()) return;
        ItemStack current = top.getItem(slot);
        PlayerInventory inventory = player.getInventory();
        // Left and right clicks differ only in the event's ClickType: the whole stack always
        // swaps, where a real right click picks up half a stack or puts down one item.
        top.setItem(slot, put ? inventory.getItemInHand() : player.getItemOnCursor());
        if (put) inventory.setItem(inventory.getHeldItemSlot(), current);
        else player.setItemOnCursor(current);
    }

    /** Places the held item as a block (a sign as a SIGN_POST); a cancelled place is taken back. */
    private void place(Player player, Block block) {
        Material type = block.getType();
        byte data = block.getData();
        ItemStack item = player.getInventory().getItemInHand();
        // The held item is not used up, as it is when placing on a real server.
        block.setType(item.getType() == Material.SIGN ? Material.SIGN_POST : item.getType());
        if (call(new BlockPlaceEvent(block, item, player)).isCancelled()) {
            block.setType(type);
            block.setData(data);
        }
    }

    /**
     * Loads a plug-in's classes under the thread's class loader; a class it lacks may come from
     * another plug-in, as softdepend allows.
     */
    private class PluginLoader extends URLClassLoader {

        PluginLoader(URL url) {
            super(new URL[] {url}, Thread.currentThread().getContextClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return own(name);
            } catch (ClassNotFoundException notHere) {
                for (PluginLoader other : loaders) {
                    try {
                        if (other != this) return other.own(name);
                    } catch (ClassNotFoundException notThere) {
                        // try the next plug-in
                    }
                }
                throw notHere;
            }
        }

        private Class<?> own(String name) throws ClassNotFoundException {
            Class<?> loaded = findLoadedClass(name);
            return loaded != null ? loaded : super.findClass(name);
        }
    }
}
