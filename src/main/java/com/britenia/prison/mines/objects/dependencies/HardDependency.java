/*
 * A Dependency whose plugin name is fixed at construction; DependencyManager.init disables this
 * plugin when it is missing.
 */
package com.britenia.prison.mines.objects.dependencies;

public abstract class HardDependency
        extends Dependency
{

    private transient String name;

    public HardDependency(final String name)
    {

        this.name = name;

    }

    @Override
    public String getName()
    {

        return name;

    }

}
