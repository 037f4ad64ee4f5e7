// Stands in for the Bukkit server's particles.
package org.bukkit;

public enum Particle {
	FALLING_DUST
}
