/*
 * Immutable holder for one Bluetooth device's name, address, bond state and type, with getters
 * only; the three-argument constructor leaves type at 0.
 */
package com.renmetia;

public class Bluetooth {

	private String name ;
	private String address ;
	private int boundState ;
	private int type ;

	public Bluetooth(String name, String address, int boundState) {
		this.name = name;
		this.address = address;
		this.boundState = boundState;
	}

	/**
	 * Sets all four fields, including type, which the other constructor leaves at Java's int
	 * default.
	 */
	public Bluetooth(String name, String address, int boundState, int type) {
		this.name = name;
		this.address = address;
		this.boundState = boundState;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public int getBoundState() {
		return boundState;
	}

	public int getType() {
		return type;
	}
}
