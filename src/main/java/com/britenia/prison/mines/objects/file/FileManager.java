package com.britenia.prison.mines.objects.file;

import com.britenia.prison.mines.PrisonMines;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Where the plugin's files live in its data folder: one file per mine in "mines", and "signs".
 */
public class FileManager {

    public static File getMineDir() {
        return new File(PrisonMines.inst.getDataFolder(), "mines");
    }

    public static F getMine(String name) {
        return new F(getMineDir(), name);
    }

    public static F getSign() {
        return new F(PrisonMines.inst.getDataFolder(), "signs");
    }

    /**
     * Replaces the destination if it exists.
     */
    public static void copyFile(File source, File destination) throws IOException {
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
