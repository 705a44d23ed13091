/*
 * Holds each plugin setting as an enum constant carrying its default value and data kind. init
 * loads config.yml from the plugin data folder. When the stored version count differs from the
 * number of constants, it backs the file up and regenerates it from defaults. Otherwise each value
 * is read according to its kind, and strings pass through MessageVal.format. The getters cast the
 * held value, so the one used must match the constant's kind.
 */
package com.britenia.prison.mines.enums;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.file.F;
import com.britenia.prison.mines.objects.file.FileManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import static com.britenia.prison.mines.enums.ConfigDataType.*;

public enum ConfigVal {

    /**
     * Read back as an int; the default 300 is written only when the config is generated.
     */
    PERCENT_SCAN_DELAY(300, INTEGER),

    /**
     * Double-brace initialisation: an anonymous ArrayList subclass whose block adds the defaults
     * 1, 2, 3, 5 and 10.
     */
    RESET_WARNING_TIMES(new ArrayList<Integer>() {{
        add(1);
        add(2);
        add(3);
        add(5);
        add(10);
    }}, LIST_INT),
    SIGN_REFRESH_DELAY(40, INTEGER),

    /**
     * Each format line is kept raw in the file and is run through MessageVal.format once it is
     * loaded or generated.
     */
    SIGN_PERCENT_MINED_FORMAT(new ArrayList<String>()
        {{
            add("&8&l&m+-------+");
            add("&bPercent Mined:");
            add("&a%PMINED%%");
            add("&8&l&m+-------+");
        }}, LIST_STRING),

    SIGN_PERCENT_LEFT_FORMAT(new ArrayList<String>() {{
            add("&8&l&m+-------+");
            add("&bPercent Left:");
            add("&a%PLEFT%%");
            add("&8&l&m+-------+");
        }}, LIST_STRING),

    SIGN_BLOCKS_MINED_FORMAT(new ArrayList<String>() {{
            add("&8&l&m+-------+");
            add("&bBlock Mined:");
            add("&a%MINED%");
            add("&8&l&m+-------+");
        }}, LIST_STRING),

    SIGN_TIME_UNTIL_RESET_FORMAT(new ArrayList<String>() {{
            add("&8&l&m+-------+");
            add("&bResetting in:");
            add("&a%RESTIME%s");
            add("&8&l&m+-------+");
        }}, LIST_STRING)

    ;

    /**
     * Starts as the default and is replaced by the file or formatted value when init runs.
     */
    protected transient Object value;
    protected transient ConfigDataType dataType;

    ConfigVal(Object o, ConfigDataType dataType) {
        this.value = o;
        this.dataType = dataType;
    }

    /**
     * Reloads config.yml before writing, so only this constant's key changes in the saved file.
     */
    public void save() {
        F file = new F(PrisonMines.inst.getDataFolder(), "config");
        file.loadFile();
        file.set(this.toString(), value);
        file.saveFile();
    }

    /**
     * With forceGeneration true, the existing file is ignored and regenerated from defaults.
     */
    public static void init(boolean forceGeneration) {
        F file = new F(PrisonMines.inst.getDataFolder(), "config");
        if(file.fileExists() && !forceGeneration) {
            file.loadFile();
            //Ensures all values are obtainable
            int version = file.getInt("ConfigVersion.ConfigDataVersion");
            // The stored count is the number of constants at generation time, so adding or
            // removing a constant forces regeneration; for example, a file written with 6 entries
            // is replaced now that there are 7.
            if(version == 0 || version != ConfigVal.values().length) {
                try {
                    // Keeps a timestamped copy of the old config before deleting it, with '-' for
                    // the ':' that some file systems forbid. A failed copy keeps the old config.
                    FileManager.copyFile(
                            file.getJavaFile(),
                            new File(PrisonMines.inst.getDataFolder() + "/oldconfig-" + new Date().toString().replace(':', '-') + ".yml"));
                } catch (IOException e) {
                    throw new UncheckedIOException("No copy of the old config.yml could be kept, so it stays as it is.", e);
                }
                // The file is deleted only after the backup succeeds. init(true) then goes
                // straight to generate, and the return stops the loop below from reading the
                // deleted file.
                file.deleteFile();
                PrisonMines.inst.getLogger().log(Level.SEVERE, "Unmatching Configs! Regenerating.");
                init(true);
                return;
            }

            //Sets the values from the file
            for(ConfigVal val : ConfigVal.values()) {
                // Each kind picks the matching typed getter; STRING and LIST_STRING entries are
                // also formatted.
                switch(val.dataType) {
                    default:
                        break;
                    case BOOLEAN: {
                        val.value = file.getBoolean(val.toString());
                        break;
                    }
                    case DOUBLE: {
                        val.value = file.getDouble(val.toString());
                        break;
                    }
                    case FLOAT: {
                        val.value = file.getFloat(val.toString());
                        break;
                    }
                    case INTEGER: {
                        val.value = file.getInt(val.toString());
                        break;
                    }
                    case STRING: {
                        val.value = MessageVal.format(file.getString(val.toString()));
                        break;
                    }
                    case LIST_STRING: {
                        List<String> newVal = new ArrayList<String>();
                        for(String string : file.getStringList(val.toString())) {
                            newVal.add(MessageVal.format(string));
                        }
                        val.value = newVal;
                        break;
                    }
                    case LIST_INT: {
                        // This is the last case, so reaching the end of the switch needs no break.
                        val.value = file.getIntList(val.toString());
                    }
                }
            }
        } else {
            generate(file);
        }
    }

    /**
     * Writes each constant's current value under its own name. Memory then holds formatted copies
     * of string entries while the file keeps the raw text.
     */
    private static void generate(F file) {
        if(file.fileExists()) file.deleteFile();
        file.createFile();
        file.loadFile();
        for(ConfigVal val : ConfigVal.values()) {
            file.set(val.toString(), val.value);

            if(val.dataType.equals(STRING)) {
                val.value = MessageVal.format(file.getString(val.toString()));
            }

            else if(val.dataType.equals(LIST_STRING)) {
                List<String> newVal = new ArrayList<String>();
                for(String str : val.getStrListVal()) {
                    newVal.add(MessageVal.format(str));
                }
                val.value = newVal;
            }
        }
        // Stamps the constant count that init compares against on the next start.
        file.set("ConfigVersion.ConfigDataVersion", ConfigVal.values().length);
        file.saveFile();
    }

    /**
     * Unchecked cast: a list of another element type passes here and fails only when an element is
     * used, while the scalar getters below throw ClassCastException at once on a mismatched kind.
     */
    public List<String> getStrListVal() {
        return (List<String>) getValue();
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object o) {
        value = o;
    }

    public boolean getBoolVal() {
        return (boolean) this.value;
    }

    public String getStrVal() {
        return (String) this.value;
    }

    public int getIntVal() {
        return (int) this.value;
    }

    public List<Integer> getIntListVal() {
        return (List<Integer>) this.getValue();
    }

    public Double getDoubleVal() {
        return (Double) this.getValue();
    }
}
