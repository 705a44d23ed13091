/*
 * Owns the two plugin hooks, MineResetLite and PrisonReloaded, and on init asks the plugin manager
 * for each one. A found one is marked and its onFound runs, a missing HardDependency disables this
 * plugin, and a missing soft one is simply left unfound.
 */
package com.britenia.prison.mines.objects.dependencies;

import com.britenia.prison.mines.PrisonMines;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;

public class DependencyManager
{

    public final transient MineResetLiteDependency MRL = new MineResetLiteDependency();

    public final transient PrisonReloadedDependency PRISON_RELOADED = new PrisonReloadedDependency();

    /**
     * Filled by double-brace initialization, which relies on MRL and PRISON_RELOADED being
     * declared above so they are already set when these adds run.
     */
    protected transient List<Dependency> dependencies = new ArrayList<Dependency>()
    {{
        add(MRL);
        add(PRISON_RELOADED);
    }};

    public void init()
    {

        for (Dependency dependency : dependencies)
        {
            if (dependency.find())
            {
                // Setting found first means later isFound calls return true without running
                // onFound a second time.
                dependency.setFound(true);
                PrisonMines.inst.getLogger()
                               .log(Level.INFO, dependency.getName() + " has been found.");
                dependency.onFound();
            }
            else
            {
                if (dependency instanceof HardDependency)
                {
                    PrisonMines.inst.getLogger()
                                   .log(Level.INFO,
                                        dependency.getName() + " has not been" + " found and it" + " must be.");
                    Bukkit.getPluginManager()
                          .disablePlugin(PrisonMines.inst);
                }
            }
        }
    }

}
