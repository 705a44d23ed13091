package com.britenia.prison.mines.enums;

import org.bukkit.command.CommandSender;

/**
 * Permission nodes, each with wildcard parent nodes that also grant it.
 */
public enum MinePerm {

	/**
	 * Empty node that grants access to every sender.
	 */
	NULL("", new String[]{}),
	
	MINE_ALL("mine.*", new String[]{}),
	
	MINE_COMMAND_CREATE("mine.command.create", new String[]{"mine.command.*"}),
	MINE_COMMAND_REMOVE("mine.command.remove", new String[]{"mine.command.*"}),
	MINE_COMMAND_PANEL("mine.command.panel", new String[]{"mine.command.*"}),
	MINE_COMMAND_LIST("mine.command.list", new String[]{"mine.command.*"}),
	MINE_COMMAND_SETREGION("mine.command.setregion", new String[]{"mine.command.*"}),
	MINE_COMMAND_SETTP("mine.command.settp", new String[]{"mine.command.*"}),
	MINE_COMMAND_RESET("mine.command.reset", new String[]{"mine.command.*"}),
	MINE_COMMAND_TP("mine.command.tp", new String[]{"mine.command.*"}),
	MINE_COMMAND_CONVERT("mine.command.convert", new String[]{"mine.command.*"}),
	
	MINE_SIGN_PLACE("mine.sign.place", new String[]{"mine.sign.*"}),
	MINE_SIGN_BREAK("mine.sign.break", new String[]{"mine.sign.*"});
	
	protected transient String node;
	/**
	 * Parent nodes are checked as plain permission names, e.g. "mine.command.*".
	 */
	protected transient String[] parents;
	
	MinePerm(String node, String[] parents){
		this.node = node;
		this.parents = parents;
	}
	
	/*==========
	 * Execute
	 =========*/
	/**
	 * Checks if the user has this permission
	 * 
	 * @param sender The user to check
	 * @return True if has permission.
	 */
	public boolean hasPermission(CommandSender sender){
		
		// If this is the null permission, everyone is allowed
		if(this == NULL)
			return true;
		
		// If the sender is OP, return true
		if(sender.isOp())
			return true;
		
		// If the sender has the root permission '*', return true
		if(sender.hasPermission("'*'"))
			return true;
		
		// Check the plugin-wide permission mine.*
		if(this != MINE_ALL)
			if(MINE_ALL.hasPermission(sender))
				return true;
		
		// If the sender has the permission
		if(sender.hasPermission(node)) // Same node
			return true;
		
		
		// Each parent is checked as a separate node.
		for(String parent : parents){ // parentnodes
			if(sender.hasPermission(parent)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks if the sender has the provided permission. This method just makes sure that if the permission is '*' or 'OP' then it is given automatically
	 * 
	 * @param permission The permission node to check
	 * @param sender The user to check
	 * @return True if has permission.
	 */
	public static boolean hasPermission(String permission, CommandSender sender){
		
		// If the sender is OP, return true
		if(sender.isOp())
			return true;
		
		// If the sender has the root permission '*', return true
		if(sender.hasPermission("'*'"))
			return true;
		
		// Check the plugin-wide permission mine.*
		if(MINE_ALL.hasPermission(sender))
			return true;
		
		// If the sender has the permission
		if(sender.hasPermission(permission))
			return true;
		// Unlike the instance method, no parent nodes are checked here.
		return false;
	}
	
	/*==========
	 * Getters
	 =========*/
	/**
	 * Gets the permission node as string
	 * 
	 * @return The permission node as a string
	 */
	public String getNode(){
		return this.node;
	}
	
	/**
	 * Gets the parent nodes as strings
	 * 
	 * @return The parent nodes as strings
	 */
	public String[] getParents(){
		// Returns the enum's own array, so changes to it affect every later check.
		return this.parents;
	}
	
}
