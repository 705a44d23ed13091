package com.britenia.prison.mines.objects.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file, "name.yml" in a folder. Values are read from what loadFile last read and written
 * by saveFile; paths are dotted, so "a.b" is key b under a.
 */
public class F {

    private final transient File file;
    private transient YamlConfiguration config = new YamlConfiguration();

    public F(File folder, String name) {
        this.file = new File(folder, name + ".yml");
    }

    public boolean fileExists() {
        return file.exists();
    }

    /**
     * Creates the file empty, with any missing folders.
     */
    public void createFile() {
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadFile() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveFile() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void deleteFile() {
        file.delete();
    }

    public File getJavaFile() {
        return file;
    }

    /**
     * A null value removes the key.
     */
    public void set(String path, Object value) {
        config.set(path, value);
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String path) {
        return config.getString(path);
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    public double getDouble(String path) {
        return config.getDouble(path);
    }

    public float getFloat(String path) {
        return (float) config.getDouble(path);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    public List<Integer> getIntList(String path) {
        return config.getIntList(path);
    }
}
