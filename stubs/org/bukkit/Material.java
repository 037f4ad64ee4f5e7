// Stands in for the Bukkit server's materials: the few that the plugin and the console use.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, TRIPWIRE_HOOK
}
