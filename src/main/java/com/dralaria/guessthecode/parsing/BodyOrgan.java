/*
 * Holds an organ's name and fixture list, both null until set; the getters return exactly what the
 * setters stored.
 */
package com.dralaria.guessthecode.parsing;

import java.util.ArrayList;

public class BodyOrgan {

	private ArrayList<BodyFixture> fixtureList;
	private String name;
	
	public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}
	public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
		this.fixtureList = fixtureList;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
