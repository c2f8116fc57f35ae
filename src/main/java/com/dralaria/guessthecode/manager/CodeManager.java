/*
 * Generates the secret code from GameManager's settings and scores guesses against it.
 * generateRandomCode stores the code in two lists, code and codeBackup. checkCode restores code
 * from codeBackup, then counts exact matches as correctPositions and all matches, exact or right
 * value in the wrong place, as correctEntries. The counts stay readable until the next check.
 */
package com.dralaria.guessthecode.manager;

import java.util.ArrayList;

import org.anddev.andengine.util.MathUtils;

public class CodeManager { 
	
	private ArrayList<Integer>  code;
	private ArrayList<Integer>  codeBackup = new ArrayList<Integer>();
	private int  correctPositions = 0;
	private int  correctEntries = 0;
	
	public ArrayList<Integer> generateRandomCode(){
		
		int    lengthOfCode   = GameManager.getInstance().getLengthOfCode();
		boolean allowSpace 	   = GameManager.getInstance().isAllowSpace();
		boolean allowRepeats   = GameManager.getInstance().isAllowRepeats();
		// The upper bound of each draw is 8 when allowSpace is set and 7 otherwise; lowerLimit is
		// the lower bound in both cases.
		int    lowerLimit      = GameManager.getInstance().getLowerLimit();
		
		int n;
		ArrayList<Integer> code = new ArrayList<Integer>();
		
		/*
		 * Algorithm for random code generation with two variables - allowRepeats and allowSpace as its constraints.
		 */
		if(!allowRepeats){
			 
			/*
			 * Generating unique list of random numbers using temp array.
			 */
			if(allowSpace){
			ArrayList<Integer> temp = new ArrayList<Integer>();
			for(int i=0;i<lengthOfCode;i++){
			n = MathUtils.random(lowerLimit, 8);
			if (temp.contains(n)){
				// A duplicate draw steps i back to retry, so lengthOfCode must not exceed the
				// number of distinct values in the range, or this loop never ends.
				i--;
			} else {
				temp.add(n);
			}
			}
			for (int i = 0; i < lengthOfCode; i++) {
			code.add(i, temp.get(i));
			
			}
			}else{
			ArrayList<Integer> temp = new ArrayList<Integer>();
			for(int i=0;i<lengthOfCode;i++){
			n = MathUtils.random(lowerLimit, 7);
			if (temp.contains(n)){
				i--;
			} else {
				temp.add(n);
			}
			}
			for (int i = 0; i < lengthOfCode; i++) {
			code.add(i, temp.get(i));
			 
			}
			}
		}
		else{
			/*
			 * without using 'temp' arraylist
			 */
			if(allowSpace){
			for (int i = 0; i < lengthOfCode; i++) {
			code.add(MathUtils.random(lowerLimit, 8));
			 
			}
			}else{
			for (int i = 0; i < lengthOfCode; i++) {
			code.add(MathUtils.random(lowerLimit, 7));
			 
			}
			}
			}
			System.out.println("code= "+code);
			// Stores separate copies, so later changes to the returned list don't alter the stored
			// code.
			setTheCode(code,lengthOfCode);
			return code;
			}
/*
 * setting the code and its backup
 */
	private void setTheCode(ArrayList<Integer> code,int lengthOfCode) {
			
		this.code = new ArrayList<Integer>();
			for(int i = 0;i<code.size();i++){
			this.code.add(i, code.get(i));	
		}
		
		this.codeBackup.clear();
		for(int i = 0;i<code.size();i++){
			this.codeBackup.add(code.get(i));	
		}
	}
/*
 * getting the code from random generator
 */
	public ArrayList<Integer> getTheCode(){
		// After checkCode runs, this list holds what that check left, with matches removed and
		// partial matches set to 9; codeBackup keeps the full code.
		return this.code;
		}
	
/*
 * Algorithm for matching check
 */
	public boolean checkCode(ArrayList<Integer> guessCode){
			
			// Restored from codeBackup first, since the previous check removed and overwrote
			// entries.
			this.code.clear();
			for(int i=0;i<this.codeBackup.size();i++){
			this.code.add(this.codeBackup.get(i));	
		}
		    setCorrectEntries(0);
		    setCorrectPositions(0);
		   
			// Exact matches are removed from both lists, and i steps back so the element that
			// shifts into place is compared next; this also changes the caller's guessCode.
			for(int i=0; i<guessCode.size() && i<this.code.size();i++){
			
				if(guessCode.get(i)==this.code.get(i)){
					setCorrectEntries(getCorrectEntries()+1);
					setCorrectPositions(getCorrectPositions()+1);
					   guessCode.remove(guessCode.indexOf(guessCode.get(i)));
					   this.code.remove(this.code.indexOf(this.code.get(i)));
					   i--;
					}
		    }
			// Example: code [1,2,3] and guess [1,3,2]. The first loop removes the 1s, leaving
			// [2,3] and [3,2]. Here 3 and 2 each match, turning code into [9,9], so correctEntries
			// is 3 and correctPositions is 1.
			for(int i=0;i<guessCode.size();i++){
				if(this.code.contains(guessCode.get(i))){
					setCorrectEntries(getCorrectEntries()+1);
					// 9 lies above both upper bounds used when generating, so a marked slot cannot
					// be matched again.
					this.code.set(this.code.indexOf(guessCode.get(i)), 9);
				}
			} 	
		    
			// True only when the exact-match count equals GameManager's current code length.
			return correctPositions == GameManager.getInstance().getLengthOfCode();
	}
/*
 * Getters and Setters
 */
	public int getCorrectPositions() {
		return correctPositions;
	}

	public void setCorrectPositions(int correctPositions) {
		this.correctPositions = correctPositions;
	}

	public int getCorrectEntries() {
		return correctEntries;
	}

	public void setCorrectEntries(int correctEntries) {
		this.correctEntries = correctEntries;
	}
	
}
