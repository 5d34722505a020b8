package com.example.inankaiapp;

/**
 * One row of the channel table: a home-screen tile. The id n is the tile groupsImage[n-1] of
 * HomeActivity; selected is 1 for the user's channels and 0 for the others.
 */
public class ChannelItem {
	private int id;
	private String name;
	private int orderId;
	private int selected;

	public ChannelItem(int id, String name, int orderId, int selected) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOrderId() {
		return orderId;
	}

	public int getSelected() {
		return selected;
	}

	/** The channel screens show an item by its name. */
	@Override
	public String toString() {
		return name;
	}
}
