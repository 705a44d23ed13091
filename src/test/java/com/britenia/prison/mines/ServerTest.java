package com.britenia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs PrisonMines, as its plugin.yml joins it, on the stand-in server in a fresh folder, driven by
 * console lines. Any exception the server prints fails the test.
 */
public abstract class ServerTest {

    @TempDir
    protected File folder;
    protected StandInServer server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Class<?>[] otherPlugins;

    /** Starts the server with PrisonMines and the plug-ins of the given main classes. */
    protected void start(Class<?>... otherPlugins) throws Exception {
        this.otherPlugins = otherPlugins;
        server = new StandInServer(folder);
        server.out = new PrintStream(output, true, "UTF-8");
        for (Class<?> plugin : otherPlugins) server.load(location(plugin));
        server.load(location(PrisonMines.class));
        server.start();
    }

    protected void restart() throws Exception {
        run("stop");
        start(otherPlugins);
    }

    /** Runs console lines; returns what the server printed meanwhile. */
    protected String run(String... lines) {
        int from = output.size();
        for (String line : lines) server.line(line);
        return printed(from);
    }

    /** All the server printed since the given offset of its output. */
    protected String printed(int from) {
        return new String(Arrays.copyOfRange(output.toByteArray(), from, output.size()), StandardCharsets.UTF_8);
    }

    protected File dataFile(String name) {
        return new File(folder, "plugins/PrisonMines/" + name);
    }

    private static File location(Class<?> plugin) throws Exception {
        return new File(plugin.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    @AfterEach
    void stop() {
        if (server != null) server.line("stop");
        assertFalse(printed(0).contains("Exception"), printed(0));
    }
}
