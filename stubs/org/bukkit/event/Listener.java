// Stands in for the Bukkit server's marker of a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
