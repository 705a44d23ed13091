/*
 * Holds one shared instance of each panel screen and a per-player session map that records which
 * mine the panel is editing. prepareSession stores a session keyed by player UUID, screens read it
 * back through getPanelSession, and the listener registered in init removes it when the player
 * quits or is kicked. init must run for that cleanup to happen. prepareSession must run before any
 * screen that reads the session is opened, because getPanelSession returns null for a player
 * without one.
 */
package com.britenia.prison.mines.objects.ui.presets;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.entity.item.ItemData;
import com.britenia.prison.mines.objects.listeners.ActivityListener;
import com.britenia.prison.mines.objects.listeners.PlayerListener;
import com.britenia.prison.mines.objects.mines.Mine;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Uis {

    /**
     * Keyed by player UUID; it holds at most one session per player, since prepareSession
     * overwrites any earlier entry.
     */
    private static transient HashMap<UUID, PanelSession> sessionHashMap = new HashMap<>();

    /**
     * Screens are created once when this class loads and shared by all players; per-player state
     * lives in the session map, not in them.
     */
    public static transient UiMinePanel MINE_PANEL = new UiMinePanel();
    public static transient UiBlockManager BLOCK_MANAGER = new UiBlockManager();
    public static transient UiBlockAdder BLOCK_ADDER = new UiBlockAdder();
    public static transient UiBlockAdderCompletor BLOCK_ADDER_COMPLETOR = new UiBlockAdderCompletor();
    public static transient UiResetManager RESET_MANAGER = new UiResetManager();
    public static transient UiResetterSelection RESETTER_SELECTION = new UiResetterSelection();
    public static transient UiMineList MINE_LIST = new UiMineList();
    public static transient UiSignChooser SIGN_CHOOSER = new UiSignChooser();

    public static void init() {
        // Join needs no action because sessions are created only by prepareSession.
        PlayerListener.addActivityListener(new ActivityListener() {
            @Override
            public void onPlayerJoin(PlayerJoinEvent event) {

            }

            @Override
            public void onPlayerQuit(PlayerQuitEvent event) {
                sessionHashMap.remove(event.getPlayer().getUniqueId());
            }

            @Override
            public void onPlayerKick(PlayerKickEvent event) {
                sessionHashMap.remove(event.getPlayer().getUniqueId());
            }
        });
    }

    public static void prepareSession(Player player, Mine mine) {
        // Only the mine's name is stored; the Mine object is looked up again on each getMine call.
        PanelSession session = new PanelSession(player.getUniqueId(), mine.getName());
        sessionHashMap.put(player.getUniqueId(), session);
    }

    public static PanelSession getPanelSession(Player player) {
        return sessionHashMap.get(player.getUniqueId());
    }


    public static class PanelSession {

        private transient UUID player;
        private transient String mineName;
        /**
         * Null until setBlockAddingSession is called, since the constructor does not set it.
         */
        private transient BlockAddingSession blockAddingSession;

        public PanelSession(UUID player, String mineName) {
            this.player = player;
            this.mineName = mineName;
        }

        public UUID getPlayer() {
            return player;
        }

        public void setPlayer(UUID player) {
            this.player = player;
        }

        public String getMineName() {
            return mineName;
        }

        public void setMineName(String mineName) {
            this.mineName = mineName;
        }

        /**
         * Returns whatever the mine manager holds under the stored name at call time, so screens
         * always work on the current Mine object for that name.
         */
        public Mine getMine() {
            return PrisonMines.session.getMineManager().getByName(getMineName());
        }

        public BlockAddingSession getBlockAddingSession() {
            return blockAddingSession;
        }

        public void setBlockAddingSession(BlockAddingSession blockAddingSession) {
            this.blockAddingSession = blockAddingSession;
        }

        /**
         * A pending block to add, with its chance value, which starts at 50 in every new
         * BlockAddingSession.
         */
        public static class BlockAddingSession {

            private transient ItemData data;
            private transient int chance;

            public BlockAddingSession(ItemData data) {
                this.data = data;
                this.chance = 50;
            }

            public ItemData getData() {
                return data;
            }

            public void setData(ItemData data) {
                this.data = data;
            }

            public int getChance() {
                return chance;
            }

            public void setChance(int chance) {
                this.chance = chance;
            }
        }
    }
}
