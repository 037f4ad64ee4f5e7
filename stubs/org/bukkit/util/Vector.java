// Stands in for the Bukkit server's vector.
package org.bukkit.util;

public class Vector {
	public final double x;
	public final double y;
	public final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
