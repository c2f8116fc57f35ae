/*
 * Holds a polygon's vertex list, null until set; the getter returns the stored reference
 * unchanged.
 */
package com.dralaria.guessthecode.parsing;

import java.util.ArrayList;

public class BodyPolygon {

	private ArrayList<BodyVertex> vertexList;

	public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}

	public void setVertexList(ArrayList<BodyVertex> vertexList) {
		this.vertexList = vertexList;
	}
}
