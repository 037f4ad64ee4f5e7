// Stands in for the Bukkit server's player inventory: similar items share one stack of any size.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<>();

	/**
	 * Bukkit gives an array with null for empty slots; this returns the live list of stacks.
	 */
	public List<ItemStack> getContents() {
		return contents;
	}

	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			ItemStack stack = find(item);
			if(stack == null) {
				stack = new ItemStack(item.getType(), 0);
				stack.setItemMeta(item.getItemMeta());
				contents.add(stack);
			}
			stack.setAmount(stack.getAmount() + item.getAmount());
		}
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		ItemStack stack = find(item);
		return stack != null && stack.getAmount() >= amount;
	}

	public void removeItem(ItemStack... items) {
		for(ItemStack item : items) {
			ItemStack stack = find(item);
			if(stack != null) {
				stack.setAmount(stack.getAmount() - item.getAmount());
				if(stack.getAmount() <= 0) {
					contents.remove(stack);
				}
			}
		}
	}

	private ItemStack find(ItemStack item) {
		for(ItemStack stack : contents) {
			if(stack.isSimilar(item)) {
				return stack;
			}
		}
		return null;
	}
}
