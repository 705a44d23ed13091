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

import org.bukkit.Material;

/**
 * An enum that holds all the plugin gui items.
 */
public enum GuiVal {

	//## MINE_PANEL ##+
	/**
	 * The name of the Mine Panel Gui.
	 */
	GUI_MINE_PANEL_TITLE("%SEC%%MINE%", ConfigDataType.STRING),
	/**
	 * The slot of the Gui item that gives you access to the block manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_SLOT(11, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui item that gives you access to the block manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_TYPE(Material.STONE.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui item that gives you access to the block manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_NAME("%SEC%&lManage Blocks", ConfigDataType.STRING),
	/**
	 * The lore of the Gui item that gives you access to the block manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_BLOCKS_LORE(new ArrayList<String>() {
		{
			// Each default list is an anonymous ArrayList subclass filled in its initializer. Its
			// lines become the lore, in this order.
			add("%PRI%Manage the blocks to spawn");
			add("%PRI%inside this mine.");
		}
	}, ConfigDataType.LIST_STRING),

	/**
	 * The slot of the Gui item that gives you access to the reset manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_SLOT(13, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui item that gives you access to the reset manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_TYPE(Material.DISPENSER.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui item that gives you access to the reset manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_NAME("%SEC%&lManage Resets", ConfigDataType.STRING),
	/**
	 * The lore of the Gui item that gives you access to the reset manager.
	 */
	GUI_MINE_PANEL_BUTTON_MANAGE_RESETS_LORE(new ArrayList<String>() {
		{
			add("%PRI%Force Reset or change the");
			add("%PRI%way this mine will reset.");
		}
	}, ConfigDataType.LIST_STRING),

	/**
	 * The slot of the Gui item that teleports you to the mine teleport point.
	 */
	GUI_MINE_PANEL_BUTTON_TELEPORT_SLOT(15, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui item that teleports you to the mine teleport point.
	 */
	GUI_MINE_PANEL_BUTTON_TELEPORT_TYPE(Material.ENDER_PEARL.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui item that teleports you to the mine teleport point.
	 */
	GUI_MINE_PANEL_BUTTON_TELEPORT_NAME("%SEC%&lTeleport", ConfigDataType.STRING),
	/**
	 * The lore of the Gui item that teleports you to the mine teleport point.
	 */
	GUI_MINE_PANEL_BUTTON_TELEPORT_LORE(new ArrayList<String>() {
		{
			add("%PRI%Teleport to the Teleport");
			add("%PRI%Point of the Mine.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The message sent to the player if they try and teleport to a mine without
	 * one.
	 */
	GUI_MINE_PANEL_BUTTON_TELEPORT_MESSAGE_NO_TELEPORT_POINT("%PREFIX%%ERR%That Mine does not have a Teleport Point.", ConfigDataType.STRING),
	/**
	 * The slot of the Gui item that allows you to place mine signs.
	 */
	GUI_MINE_PANEL_BUTTON_SIGNS_SLOT(17, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui item that allows you to place mine signs.
	 */
	GUI_MINE_PANEL_BUTTON_SIGNS_TYPE(Material.SIGN.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui item that allows you to place mine signs.
	 */
	GUI_MINE_PANEL_BUTTON_SIGNS_NAME("%SEC%&LPlace Signs", ConfigDataType.STRING),
	/**
	 * The lore of the Gui item that allows you to place mine signs.
	 */
	GUI_MINE_PANEL_BUTTON_SIGNS_LORE(new ArrayList<String>() {
		{
			add("%PRI%Get a Sign to place");
			add("%PRI%in the world.");
		}
	}, ConfigDataType.LIST_STRING),
	// -#

	//## BLOCK_MANAGER ##+
	/**
	 * The name of the Block Manager Gui.
	 * 
	 * %MINE%
	 */
	GUI_BLOCK_MANAGER_TITLE("%PRI%Block Manager: %SEC%%MINE%", ConfigDataType.STRING),
	/**
	 * The lore of each block within the block manager.
	 * 
	 * %CHANCE%
	 */
	GUI_BLOCK_MANAGER_BUTTON_BLOCK_LORE(new ArrayList<String>() {
		{
			// Empty strings are blank spacer lines in the lore.
			add("");
			// The trailing % after %CHANCE% is a literal percent sign. A chance of 25 is shown as
			// "Spawn Chance: 25%".
			add("%PRI%Spawn Chance: %SEC%%CHANCE%%");
			add("");
			add("%PRI%Left Click: Remove Block");
			add("%PRI%Right Click: Edit");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The slot of the Gui Item to add a block to the mine.
	 */
	GUI_BLOCK_MANAGER_BUTTON_ADD_SLOT(50, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item to add a block to the mine.
	 */
	GUI_BLOCK_MANAGER_BUTTON_ADD_TYPE(Material.EMERALD.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to add a block to the mine.
	 */
	GUI_BLOCK_MANAGER_BUTTON_ADD_NAME("%SEC%&lAdd a Block", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item to add a block to the mine.
	 */
	GUI_BLOCK_MANAGER_BUTTON_ADD_LORE(new ArrayList<String>() {
		{
			add("%PRI%Add a new block to this");
			add("%PRI%mine.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The slot of the Gui Item to go to the previous page.
	 */
	GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_SLOT(54, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item to go to the previous page.
	 */
	GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_TYPE(Material.ARROW.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to go to the previous page.
	 */
	GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_NAME("%SEC%Go Back", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item to go to the previous page.
	 */
	GUI_BLOCK_MANAGER_BUTTON_PREVIOUS_PAGE_LORE(new ArrayList<String>() {
		{
			add("%PRI%Go to the previous page");
			add("%PRI%you were on.");
		}
	}, ConfigDataType.LIST_STRING),
	// -#

	//## BLOCK_ADDER ##+
	/**
	 * The name of the Adder Gui.
	 */
	GUI_BLOCK_ADDER_TITLE("%PRI%Place the Block inside", ConfigDataType.STRING),
	//-#

	//## BLOCK_ADDER_COMPLETOR ##+
	/**
	 * The name of the Adder Completor Gui.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_TITLE("%PRI%Choose the Chance:", ConfigDataType.STRING),
	/**
	 * The type of the Gui Item to add some to the completor value.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_ADD_TYPE(Material.WOOL.getId(), ConfigDataType.INTEGER),
	/**
	 * The durability of the Gui Item to add some to the completor value.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_ADD_DURABILITY(5, ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to add some to the completor value.
	 * 
	 * %AMOUNT%
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_ADD_NAME("&a&l+%AMOUNT%%", ConfigDataType.STRING),
	/**
	 * The type of the Gui Item to subtract some from the completor value.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_SUBTRACT_TYPE(Material.WOOL.getId(), ConfigDataType.INTEGER),
	/**
	 * The durability of the Gui Item to subtract some from the completor value.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_SUBTRACT_DURABILITY(14, ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to subtract some to the completor value.
	 * 
	 * %AMOUNT%
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_SUBTRACT_NAME("&c&l-%AMOUNT%%", ConfigDataType.STRING),
	/**
	 * The slot of the Gui Item to show the completor value.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_SLOT(5, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item to show the completor value.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_TYPE(Material.CHEST.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to show the completor value.
	 * 
	 * %CHANCE%
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_NAME("%SEC%&lChance: %CHANCE%%", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item to show the completor value.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_VALUE_LORE(new ArrayList<String>() {
		{
			add("%PRI%The chance of this block");
			add("%PRI%to spawn.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The slot of the Gui Item to add the block.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_SLOT(50, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item to add the block.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_TYPE(Material.EMERALD.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to add the block.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_NAME("%SEC%Finish and add Block", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item add the block.
	 */
	GUI_BLOCK_ADDER_COMPLETOR_BUTTON_COMPLETE_LORE(new ArrayList<String>() {
		{
			add("%PRI%Finish adding this new");
			add("%PRI%block to the mine.");
		}
	}, ConfigDataType.LIST_STRING),
	//-#

	//## RESET_MANAGER ##+
	/**
	 * The name of the Reset Manager Gui.
	 */
	GUI_RESET_MANAGER_TITLE("%PRI%Reset Manager: %SEC%%MINE%", ConfigDataType.STRING),
	/**
	 * The location of the Gui Item used to change the reset trigger.
	 */
	GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_SLOT(11, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item used to change the reset trigger.
	 */
	GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_TYPE(Material.REDSTONE.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item used to change the reset trigger.
	 */
	GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_NAME("%SEC%Change when to Reset", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item used to change the reset trigger.
	 */
	GUI_RESET_MANAGER_BUTTON_CHANGE_TRIGGER_LORE(new ArrayList<String>() {
		{
			add("%PRI%Change when this Mine will");
			add("%PRI%Reset.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The location of the Gui Item used to run the reset.
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_NOW_SLOT(14, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item used to run the reset.
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_NOW_TYPE(Material.STONE_BUTTON.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item used to run the reset.
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_NOW_NAME("%SEC%Reset Now", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item used to run the reset.
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_NOW_LORE(new ArrayList<String>() {
		{
			// A lore list may hold a single line.
			add("%PRI%Reset the Mine now.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The location of the Gui Item used to change the reset type.
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_TYPE_SLOT(17, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item used to change the reset type.
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_TYPE_TYPE(Material.REDSTONE.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item used to change the reset type.
	 * 
	 * %TYPE%
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_TYPE_NAME("%SEC%Reset Type: %TYPE%", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item used to change the reset type.
	 */
	GUI_RESET_MANAGER_BUTTON_RESET_TYPE_LORE(new ArrayList<String>() {
		{
			// Each lore line is a separate item line, so a longer description is split across
			// entries rather than wrapped.
			add("%PRI%Gradual: Slower, more efficient.");
			add("%PRI%Instant: Faster, less efficient.");
			add("");
			add("%PRI%Left Click: Change Type");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The location of the Gui Item to return to the last page.
	 */
	GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_SLOT(27, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item to return to the last page.
	 */
	GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_TYPE(Material.ARROW.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to return to the last page.
	 */
	GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_NAME("%SEC%Go Back", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item to return to the last page.
	 */
	GUI_RESET_MANAGER_BUTTON_PREVIOUS_PAGE_LORE(new ArrayList<String>() {
		{
			add("%PRI%Go to the previous page");
			add("%PRI%you were on.");
		}
	}, ConfigDataType.LIST_STRING),
	//-#

	//## RESETTER_SELECTION ##+
	/**
	 * The name of the Gui item that lets you pick between resetters.
	 */
	GUI_RESETTER_SELECTION_TITLE("%PRI%Resetter Selection: %SEC%%MINE%", ConfigDataType.STRING),
	/**
	 * The type of the Gui item that enables the delayed resetter.
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_TYPE(Material.WATCH.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui item that enables the delayed resetter.
	 * 
	 * %ENABLED%
	 * %MINUTES%
	 * %SECONDS%
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_NAME("%PRI%Delayed Reset: %SEC%%ENABLED% %PRI%(%SEC%%MINUTES%%PRI%m:%SEC%%SECONDS%%PRI%s)", ConfigDataType.STRING),
	/**
	 * The lore of the Gui item that enables the delayed resetter.
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_LORE(new ArrayList<String>() {
		{
			add("");
			add("%PRI%Left Click: Toggle being enabled.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The type of the Gui Item to add time to the delayed reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_ADD_TYPE(Material.WOOL.getId(), ConfigDataType.INTEGER),
	/**
	 * The durability of the Gui Item to add some time to the delayed reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_ADD_DURABILITY(5, ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to add some time to the delayed reset.
	 * 
	 * %AMOUNT%
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_ADD_NAME("&a&l+%AMOUNT% Seconds", ConfigDataType.STRING),
	/**
	 * The type of the Gui Item to subtract time to the delayed reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_SUBTRACT_TYPE(Material.WOOL.getId(), ConfigDataType.INTEGER),
	/**
	 * The durability of the Gui Item to subtract some time to the delayed reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_SUBTRACT_DURABILITY(14, ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to subtract some time to the delayed reset.
	 * 
	 * %AMOUNT%
	 */
	GUI_RESETTER_SELECTION_BUTTON_DELAYED_RESET_SUBTRACT_NAME("&c&l-%AMOUNT% Seconds", ConfigDataType.STRING),
	/**
	 * The type of the Gui item that enables the percent resetter.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_TYPE(Material.BUCKET.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui item that enables the percent resetter.
	 * 
	 * %ENABLED%
	 * %PERCENT%
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_NAME("%PRI%Percent Reset: %SEC%%ENABLED% %PRI%(Reset at: %SEC%%PERCENT%%%PRI%)", ConfigDataType.STRING),
	/**
	 * The lore of the Gui item that enables the percent resetter.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_LORE(new ArrayList<String>() {
		{
			add("");
			add("%PRI%This could cause performance");
			add("%PRI%issues if enabled, if the region");
			add("%PRI%is large.");
			add("");
			add("%PRI%Left Click: Toggle being enabled.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The type of the Gui Item to add some to the percent reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_ADD_TYPE(Material.WOOL.getId(), ConfigDataType.INTEGER),
	/**
	 * The durability of the Gui Item to add some to the percent reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_ADD_DURABILITY(5, ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to add some to the percent reset.
	 * 
	 * %AMOUNT%
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_ADD_NAME("&a&l+%AMOUNT%%", ConfigDataType.STRING),
	/**
	 * The type of the Gui Item to subtract some from the percent reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_SUBTRACT_TYPE(Material.WOOL.getId(), ConfigDataType.INTEGER),
	/**
	 * The durability of the Gui Item to subtract some to the percent reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_SUBTRACT_DURABILITY(14, ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to subtract some to the percent reset.
	 * 
	 * %AMOUNT%
	 */
	GUI_RESETTER_SELECTION_BUTTON_PERCENT_RESET_SUBTRACT_NAME("&c&l-%AMOUNT%%", ConfigDataType.STRING),
	/**
	 * The type of the Gui item that enables reset warnings for the delay reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_TYPE(Material.REDSTONE.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui item that enables reset warnings for the delay reset.
	 * 
	 * %ENABLED%
	 */
	GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_NAME("%PRI%Delay Reset Warning Messages: %SEC%%ENABLED%", ConfigDataType.STRING),
	/**
	 * The lore of the Gui item that enables reset warnings for the delay reset.
	 */
	GUI_RESETTER_SELECTION_BUTTON_RESET_WARNINGS_LORE(new ArrayList<String>() {
		{
			add("");
			// The trailing space is kept in the displayed line.
			add("%PRI%Whether the Mine will ");
			add("%PRI%broadcast reset messages");
			add("%PRI%when the delayed reset");
			add("%PRI%is approaching.");
			add("");
			add("%PRI%Left Click: Toggle being enabled.");
		}
	}, ConfigDataType.LIST_STRING),
	/**
	 * The slot of the Gui Item to go to the previous page.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_SLOT(54, ConfigDataType.INTEGER),
	/**
	 * The type of the Gui Item to go to the previous page.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_TYPE(Material.ARROW.getId(), ConfigDataType.INTEGER),
	/**
	 * The name of the Gui Item to go to the previous page.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_NAME("%SEC%Go Back", ConfigDataType.STRING),
	/**
	 * The lore of the Gui Item to go to the previous page.
	 */
	GUI_RESETTER_SELECTION_BUTTON_PREVIOUS_PAGE_LORE(new ArrayList<String>() {
		{
			add("%PRI%Go to the previous page");
			add("%PRI%you were on.");
		}
	}, ConfigDataType.LIST_STRING),
	//-#

	//## MINE_LIST ##
	/**
	 * The name of the mine list Gui.
	 */
	GUI_MINE_LIST_TITLE("%PRI%Mine List", ConfigDataType.STRING),
	/**
	 * The name of each mine button within the mine list Gui.
	 * 
	 * %MINE%
	 */
	GUI_MINE_LIST_BUTTON_MINE_NAME("%SEC%&l%MINE%", ConfigDataType.STRING),
	/**
	 * The type of  each mine button within the mine list Gui.
	 */
	GUI_MINE_LIST_BUTTON_MINE_TYPE(Material.BEACON.getId(), ConfigDataType.INTEGER),
	/**
	 * The durability of each mine button within the mine list Gui.
	 */
	GUI_MINE_LIST_BUTTON_MINE_DURABILITY(0, ConfigDataType.INTEGER),
	/**
	 * The lore of each mine button within the mine list Gui.
	 */
	GUI_MINE_LIST_BUTTON_MINE_LORE(new ArrayList<String>() {
		{
			// The leading blank line separates the click hint from the item name.
			add("");
			add("%PRI%Left Click: View Panel.");
		}
	}, ConfigDataType.LIST_STRING),
	//-#

	//## SIGN_CHOOSER ##
	/**
	 * The name of the sign chooser
	 */
	GUI_SIGN_CHOOSER_TITLE("%PRI%Sign Chooser", ConfigDataType.STRING),
	//-#

	;

	/**
	 * The value as an object. Requires parsing to work.
	 */
	protected transient Object value;
	/**
	 * The data type of the enum
	 */
	protected transient ConfigDataType dataType;

	/**
	 * A simple constructor for saving the value
	 * 
	 * @param value
	 *            . The default value.
	 */
	GuiVal(Object value, ConfigDataType dataType) {
		// Starts as the built-in default. init replaces it with the loaded or formatted value.
		this.value = value;
		// Decides which getter init uses when loading, and whether MessageVal.format is applied.
		this.dataType = dataType;
	}

	/**
	 * A simple method for saving the value of the enum.
	 */
	public void save() {
		// Loads the whole file, changes one key and saves it again, so the other keys keep
		// whatever is on disk.
		F file = new F(PrisonMines.inst.getDataFolder(), "guiconfig");
		file.loadFile();
		// The key is the constant's name, the same key init reads. After init, a STRING or
		// LIST_STRING value held here is the formatted form, so that is what gets written.
		file.set(this.toString(), this.value);
		file.saveFile();
	}

	/**
	 * Initializes the enum
	 */
	public static void init(boolean forceGeneration) {
		//File Initialization
		F file = new F(PrisonMines.inst.getDataFolder(), "guiconfig");
		//Run The Generation
		if (file.fileExists() && !forceGeneration) {
			// The file has to be loaded before the version can be read.
			file.loadFile();
			int version = file.getInt("ConfigVersion.ConfigDataVersion");
			// The stored version is the number of constants in this enum at the time the file was
			// written. Adding or removing a constant changes values().length and forces a full
			// regeneration. Renaming a constant keeps the count, so it does not. A stored version
			// of 0 is always treated as unmatching.
			if (version == 0 || version != values().length) {
				try {
					// Keeps a copy of the current file, with any edits the user made, before it is
					// deleted. The name carries the current date text so that earlier copies are
					// not overwritten, with '-' for the ':' that some file systems forbid. If the
					// copy fails, the error goes up and the file stays as it is.
					FileManager.copyFile(file.getJavaFile(), new File(PrisonMines.inst.getDataFolder() + "/oldguiconfig-" + new Date().toString().replace(':', '-') + ".yml"));
				} catch (IOException e) {
					throw new UncheckedIOException("No copy of the old guiconfig.yml could be kept, so it stays as it is.", e);
				}
				// The old file must be gone before the recursive call, because generate starts
				// from an empty file.
				file.deleteFile();
				PrisonMines.inst.getLogger().log(Level.SEVERE, "Unmatching GuiConfigs! Regenerating.");
				// forceGeneration is true here, so this call goes straight to generate. The return
				// stops the loading loop below from reading the file that was just deleted.
				GuiVal.init(true);
				return;
			}
			// Each constant is read back under its own name as the key. dataType picks the getter,
			// so after loading the Java type of value follows dataType. For example, INTEGER gives
			// an Integer, which is what getIntVal and getMatVal expect.
			for (GuiVal val : values()) {
				switch (val.dataType) {
				case BOOLEAN:
					val.value = file.getBoolean(val.toString());
					break;
				case DOUBLE:
					val.value = file.getDouble(val.toString());
					break;
				case FLOAT:
					val.value = file.getFloat(val.toString());
					break;
				case INTEGER:
					val.value = file.getInt(val.toString());
					break;
				case STRING:
					// Strings are kept unformatted in the file and passed through
					// MessageVal.format only in memory, so placeholders such as %PRI% stay
					// editable in the config.
					val.value = MessageVal.format(file.getString(val.toString()));
					break;
				case LIST_STRING:
					List<String> newVal = new ArrayList<String>();
					// Each lore line is formatted on its own. A blank default line stays in the
					// list as a spacer.
					for (String s : file.getStringList(val.toString())) {
						newVal.add(MessageVal.format(s));
					}
					val.value = newVal;
					break;
				case LIST_INT:
					val.value = file.getIntList(val.toString());
					break;
				}
			}
		} else {
			// Reached when there is no file yet or regeneration is forced. The defaults held in
			// value are written out and then formatted in memory.
			generate(file);
		}
	}

	/**
	 * Generates the config file
	 * 
	 * @param file
	 */
	private static void generate(F file) {
		//Create the file
		if (file.fileExists()) {
			// Generation always starts from an empty file, so every key is reset to its default,
			// including values the user changed.
			file.deleteFile();
		}
		file.createFile();
		file.loadFile();
		//Set the value in the file
		for (GuiVal val : values()) {
			// The raw default is written before it is formatted. Swapping these steps would put
			// the formatted text into the file instead of the placeholders.
			file.set(val.toString(), val.value);
			if (val.dataType.equals(ConfigDataType.STRING)) {
				// Strings are read back from the file just set. Lists below are formatted from the
				// in-memory default instead.
				val.value = MessageVal.format(file.getString(val.toString()));
			} else if (val.dataType.equals(ConfigDataType.LIST_STRING)) {
				List<String> newVal = new ArrayList<String>();
				for (String s : val.getStrListVal()) {
					newVal.add(MessageVal.format(s));
				}
				val.value = newVal;
			}
		}
		// This count is the version init compares against. It is written last, after every key has
		// been set.
		file.set("ConfigVersion.ConfigDataVersion", values().length);
		//Save the file
		file.saveFile();
	}

	/**
	 * The type cast of this enum if it were a list of strings.
	 * 
	 * @return The typecast string
	 */
	@SuppressWarnings("unchecked")
	public List<String> getStrListVal() {
		// An unchecked cast. A LIST_STRING value read by init is an ArrayList of formatted
		// strings.
		return (List<String>) getValue();
	}

	/**
	 * Gets the value of this enum as an object.
	 * 
	 * @return The value as an object.
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets the value of this enum.
	 * 
	 * @param object
	 *            . The object to set the value as.
	 */
	public void setValue(Object object) {
		// Changes only the in-memory value. Nothing reaches the file until save is called.
		this.value = object;
	}

	/**
	 * The type cast of this enum if it were a boolean.
	 * 
	 * @return The typecast boolean.
	 */
	public boolean getBoolVal() {
		// Unboxes a Boolean. A value of any other type throws ClassCastException, and a null value
		// throws NullPointerException.
		return (boolean) value;
	}

	/**
	 * The typecast of this enum if it were a String.
	 * 
	 * @return The typecast String.
	 */
	public String getStrVal() {
		return (String) value;
	}

	/**
	 * The type cast of this enum if it were an integer.
	 * 
	 * @return The typecast integer.
	 */
	public int getIntVal() {
		// Unboxes an Integer. A STRING value here throws ClassCastException, which getMatVal
		// relies on to fall through to the name lookup.
		return (int) value;
	}

	/**
	 * Integer List from this enum.
	 * 
	 * @return The List
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> getIntListVal() {
		// An unchecked cast. Element types are only checked when an element is read.
		return (List<Integer>) getValue();
	}

	/**
	 * Double from this enum.
	 * 
	 * @return The double
	 */
	public Double getDoubleVal() {
		// Needs a Double. A value loaded as FLOAT is a Float and would not cast.
		return (Double) getValue();
	}

	// ## Special Parsing
	/**
	 * Gets the enum parsed as a MaterialType
	 * 
	 * @return The Material
	 */
	@SuppressWarnings("deprecation")
	public Material getMatVal() {
		// The value is first treated as a numeric item id, which is how every TYPE default in this
		// enum is stored. Any failure, including a ClassCastException from a text value or an id
		// of no material, moves on to the name lookup.
		try {
			int val = this.getIntVal();
			Material mat = Material.getMaterial(val);
			if (mat != null) return mat;

		} catch (Throwable t) {
		}
		// Second attempt: the value as a Material constant name. valueOf needs the exact
		// upper-case name, e.g. "STONE"; "stone" throws and falls through.
		try {
			String val = this.getStrVal();
			Material mat = Material.valueOf(val);
			return mat;

		} catch (Exception e) {
		}
		// Reached only when both lookups throw. The error is logged and STONE is used so that the
		// Gui item can still be built.
		PrisonMines.inst.getLogger().log(Level.SEVERE, "Error while parsing " + this.toString() + " as an Item Type");
		return Material.STONE;
	}
	//-#

}
