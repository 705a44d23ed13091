package com.britenia.prison.mines;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs PrisonMines, as its plugin.yml joins it, on the stand-in server in a fresh folder, driven by
 * console lines. Any exception the server prints fails the test. Each test runs in class loaders of
 * its own, so the plug-in's statics (config values, menus, listeners) start fresh, as on a new
 * server.
 */
@ExtendWith(ServerTest.FreshClasses.class)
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

    /** Runs the test on an instance loaded anew, with the plug-in's classes, then stops its server. */
    static class FreshClasses implements InvocationInterceptor {

        @Override
        public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
                ExtensionContext extensionContext) throws Throwable {
            invocation.skip();
            URL[] classes = {location(ServerTest.class).toURI().toURL(), location(PrisonMines.class).toURI().toURL()};
            ClassLoader previous = Thread.currentThread().getContextClassLoader();
            try (URLClassLoader loader = new URLClassLoader(classes, previous) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    if (!name.startsWith("com.britenia.")) return super.loadClass(name, resolve);
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        return loaded != null ? loaded : findClass(name);
                    }
                }
            }) {
                Thread.currentThread().setContextClassLoader(loader);
                Class<?> type = loader.loadClass(context.getTargetClass().getName());
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object test = constructor.newInstance();
                Class<?> base = loader.loadClass(ServerTest.class.getName());
                Field folder = base.getDeclaredField("folder");
                folder.setAccessible(true);
                folder.set(test, ((ServerTest) context.getTarget().get()).folder);
                Throwable failure = run(type.getDeclaredMethod(context.getExecutable().getName()), test, null);
                failure = run(base.getDeclaredMethod("stop"), test, failure);
                if (failure != null) throw failure;
            } finally {
                Thread.currentThread().setContextClassLoader(previous);
            }
        }

        /** Runs the method; returns the first failure, the new one added to an earlier one. */
        private static Throwable run(Method method, Object test, Throwable earlier) throws Exception {
            try {
                method.setAccessible(true);
                method.invoke(test);
                return earlier;
            } catch (InvocationTargetException failure) {
                if (earlier == null) return failure.getCause();
                earlier.addSuppressed(failure.getCause());
                return earlier;
            }
        }
    }
}
