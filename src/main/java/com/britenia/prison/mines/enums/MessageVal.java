/*
 * Holds every chat message as an enum constant, with the built-in default as its starting value,
 * and replaces those values from messages.yml in the data folder. When the file is absent or
 * regeneration is forced, init writes all current values out and calls itself to read them back.
 * Otherwise it reads each key, translating '&' color codes, then runs format over every value to
 * fill the %PRI%, %SEC%, %ERR% and %PREFIX% placeholders.
 */
package com.britenia.prison.mines.enums;

import com.britenia.prison.mines.PrisonMines;
import com.britenia.prison.mines.objects.file.F;
import com.britenia.prison.mines.objects.file.FileManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.logging.Level;

import org.bukkit.ChatColor;

public enum MessageVal {
	
	PRIMARY_COLOR("&7"),
	SECONDARY_COLOR("&b"),
	ERROR_COLOR("&c"),
	
	CHAT_PREFIX("&a&l[Mines] "),
	
	COMMAND_MINE_ALREADY_EXISTS("%PREFIX%%ERR%That Mine already exists."),
	COMMAND_MINE_DOESNT_EXIST("%PREFIX%%ERR%That Mine doesn't exist."),
	COMMAND_MINE_HELP_PREFIX("%PREFIX%%PRI%Commands:"),
	COMMAND_MINE_CREATE_SUCCESS("%PREFIX%%PRI%Mine %SEC%%NAME%%PRI% created."),
	COMMAND_MINE_REMOVE_SUCCESS("%PREFIX%%PRI%Mine %SEC%%NAME%%PRI% removed."),
	COMMAND_MINE_SETREGION_NO_WORLDEDIT("%PREFIX%%ERR%WorldEdit could not be found."),
	COMMAND_MINE_SETREGION_NO_REGION("%PREFIX%%ERR%You do not have a region selected using WorldEdit."),
	COMMAND_MINE_SETREGION_SUCCESS("%PREFIX%%PRI%Mine region set for %SEC%%NAME%%PRI%."),
	COMMAND_MINE_SETTP_SUCCESS("%PREFIX%%PRI%Mine teleport point set for %SEC%%NAME%%PRI%."),
	COMMAND_MINE_RESET_SUCCESS("%PREFIX%%SEC%%NAME%%PRI% is now resetting."),
	COMMAND_CONVERT_NOT_FOUND("%PREFIX%%ERR%That conversion source was not found."),
	
	MINE_RESET_TELEPORTED("%PREFIX%%PRI%You were teleported because %SEC%%MINE%%PRI% is resetting."),
	MINE_RESET_WARNING("%PREFIX%%PRI%This mine will be resetting in %SEC%%TIME%%PRI% second(s)."),
	
	ERROR_NO_PERMISSION("%PREFIX%%ERR%You do not have permission to do that."),
	ERROR_MUST_BE_INGAME("%PREFIX%%ERR%You must be in game to do that.");
	
	/**
	 * Holds the default text until init replaces it with the loaded, color-translated and
	 * formatted form.
	 */
	protected transient String value;
	
	MessageVal(String def){
		this.value = def;
	}
	
	public String getValue(){
		return this.value;
	}
	
	public void setValue(String newVal){
		this.value = newVal;
	}
	
	/**
	 * Set only at the end of a full read pass; a regenerating call leaves this to its nested call.
	 */
	public static boolean isLoaded = false;
	
	public static void init(boolean forceGeneration){
		F file = new F(PrisonMines.inst.getDataFolder(), "messages");
		if(!file.fileExists() || forceGeneration){
			file.createFile();
			file.loadFile();
			for(MessageVal val : values()){
				file.set(val.toString(), ChatColor.translateAlternateColorCodes('&', val.getValue()).replace("\u00a7", "&"));
			}
			file.saveFile();
			init(false);
			return;
		} else {
			file.loadFile();
			for(MessageVal value : MessageVal.values()){
				String found = file.getString(value.toString());
				if(found == null){
					PrisonMines.inst.getLogger().log(Level.WARNING, "Message: " + value.toString() + " is missing. Regenerating messages.yml");
					try {
						// The backup's name has '-' for the ':' that some file systems forbid. A
						// failed backup copy goes up, and the file is kept.
						FileManager.copyFile(file.getJavaFile(), new File(PrisonMines.inst.getDataFolder()+"/oldmessages-" + new Date().toString().replace(':', '-')+".yml"));
					} catch (IOException e) {
						throw new UncheckedIOException("No copy of the old messages.yml could be kept, so it stays as it is.", e);
					}
					// Values read before the missing key already hold the file's text, so the
					// regeneration writes those back and fills the rest from memory.
					file.deleteFile();
					init(true);
					return;
				}
				value.setValue(ChatColor.translateAlternateColorCodes('&', found));
			}
			// Formatting runs as a second pass so the color constants and CHAT_PREFIX hold their
			// loaded text before any message substitutes them.
			for(MessageVal val : MessageVal.values()){
				val.setValue(format(val.getValue()));
			}
		}
		isLoaded = true;
	}
	
	public static String format(String message){
		String newMes = message.replace("%PRI%", PRIMARY_COLOR.getValue());
		newMes = newMes.replace("%SEC%", SECONDARY_COLOR.getValue());
		// %PRI% and %SEC% go in before the '&' translation, while %ERR% and %PREFIX% go in after
		// it and rely on those values having been translated during loading.
		newMes = ChatColor.translateAlternateColorCodes('&', newMes);
		newMes = newMes.replace("%ERR%", ERROR_COLOR.getValue());
		newMes = newMes.replace("%PREFIX%", CHAT_PREFIX.getValue());
		
		return newMes;
	}
	
	
}
