package com.britenia.prison.mines.objects.dependencies;

import org.bukkit.Bukkit;

/**
 * Base for an optional plugin that this plugin can hook into, looked up by the name from getName.
 */
public abstract class Dependency
{

    protected transient boolean found = false;

    public abstract void onFound();

    public abstract String getName();

    /**
     * Checks whether the plugin that belongs to this dependency is loaded.
     * This neither changes Dependency#found nor calls onFound.
     *
     * @return true if the plugin is present.
     */
    public boolean find()
    {

        return Bukkit.getPluginManager()
                     .getPlugin(getName()) != null;

    }

    public void setFound(boolean found)
    {

        this.found = found;

    }

    /**
     * Checks lazily: while not found it asks the plugin manager on every call. The first hit sets
     * found and runs onFound once, and from then on it returns true without checking again.
     */
    public boolean isFound()
    {

        if (!found)
        {
            if (find())
            {
                found = true;
                onFound();
            }

            return found;
        }
        else
        {
            return found;
        }
    }

}
