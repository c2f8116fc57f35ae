/*
 * Holds a fixture's polygon list; the getter returns the same list reference the setter stored.
 */
package com.dralaria.guessthecode.parsing;

import java.util.ArrayList;

public class BodyFixture {

	private ArrayList<BodyPolygon> polygonList;

	public ArrayList<BodyPolygon> getPolygonList() {
		return polygonList;
	}

	public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
		this.polygonList = polygonList;
	}
}
