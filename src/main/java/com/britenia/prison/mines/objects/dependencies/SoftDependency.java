package com.britenia.prison.mines.objects.dependencies;

/**
 * A dependency that may be absent: init only logs it when found and never disables anything.
 */
public abstract class SoftDependency
        extends Dependency
{

    private transient String name;

    public SoftDependency(final String name)
    {

        this.name = name;

    }

    @Override
    public String getName()
    {

        return name;

    }

}
