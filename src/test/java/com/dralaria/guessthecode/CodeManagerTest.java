/*
 * Checks CodeManager against settings held in the shared GameManager singleton, so each test sets
 * length and limits before it makes a manager or a code. The scoring test calls the private
 * setTheCode by reflection to fix a known code, then checks the counts from several guesses in a
 * row. The generation test builds many codes for every mix of length, space and repeat settings,
 * and checks size, digit range and the repeat rule.
 */
package com.dralaria.guessthecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralaria.guessthecode.manager.CodeManager;
import com.dralaria.guessthecode.manager.GameManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * The rules that scoring and new games rest on.
 */
public class CodeManagerTest {

	@Test
	public void repeatedDigitsMatchOnceAndEveryCheckStartsFromTheCode() throws Exception {
		GameManager.getInstance().setLengthOfCode(3);
		CodeManager manager = new CodeManager();
		// The lookup needs the exact parameter types (ArrayList, int), so a change to that
		// signature makes this throw NoSuchMethodException and fail the test.
		Method setTheCode = CodeManager.class.getDeclaredMethod("setTheCode", ArrayList.class, int.class);
		setTheCode.setAccessible(true);
		setTheCode.invoke(manager, new ArrayList<Integer>(Arrays.asList(1, 2, 2)), 3);

		// With code 1 2 2 and guess 2 3 2, only the last 2 is in place, giving 1 position. Both 2s
		// of the guess are present in the code, giving 2 entries, so in-place digits count as
		// entries too.
		assertFalse(manager.checkCode(new ArrayList<Integer>(Arrays.asList(2, 3, 2))));
		assertEquals(1, manager.getCorrectPositions());
		assertEquals(2, manager.getCorrectEntries());

		// With guess 2 2 1, only the middle 2 is in place, and all three digits are present,
		// giving 3 entries. This only works if the previous guess left nothing marked as used.
		assertFalse(manager.checkCode(new ArrayList<Integer>(Arrays.asList(2, 2, 1))));
		assertEquals(1, manager.getCorrectPositions());
		assertEquals(3, manager.getCorrectEntries());

		assertTrue(manager.checkCode(new ArrayList<Integer>(Arrays.asList(1, 2, 2))));
		assertEquals(3, manager.getCorrectPositions());

		// Replacing the code on the same manager must take effect, so matching reads the current
		// code rather than one saved earlier.
		setTheCode.invoke(manager, new ArrayList<Integer>(Arrays.asList(3, 4, 5)), 3);
		assertTrue(manager.checkCode(new ArrayList<Integer>(Arrays.asList(3, 4, 5))));
	}

	@Test
	public void newCodesKeepLengthRangeAndRepeatRuleOfEachSetting() {
		GameManager settings = GameManager.getInstance();
		for (int length = 3; length <= 5; length++) {
			for (boolean space : new boolean[] { false, true }) {
				for (boolean repeats : new boolean[] { false, true }) {
					settings.setLengthOfCode(length);
					settings.setLowerLimit(length <= 4 ? 2 : 0);
					settings.setAllowSpace(space);
					settings.setAllowRepeats(repeats);
					int upper = space ? 8 : 7;
					boolean sawRepeat = false;
					boolean sawUpper = false;
					// Two hundred codes make a missed repeat or upper digit very unlikely. For
					// example, with length 3, digits 2 to 7 and repeats allowed, one code has no
					// repeat with chance 6·5·4/216 ≈ 0.56, so all 200 are repeat-free with chance
					// about 0.56^200.
					for (int run = 0; run < 200; run++) {
						List<Integer> code = new CodeManager().generateRandomCode();
						assertEquals(length, code.size());
						for (int digit : code) {
							assertTrue(digit >= settings.getLowerLimit() && digit <= upper);
							sawUpper |= digit == upper;
						}
						// A set smaller than the code means at least one digit occurs twice.
						boolean repeated = new HashSet<Integer>(code).size() < length;
						assertTrue(repeats || !repeated);
						sawRepeat |= repeated;
					}
					// This checks both directions: a repeat is never seen when repeats are off,
					// and at least one is seen when they are on.
					assertEquals(repeats, sawRepeat);
					assertTrue(sawUpper);
				}
			}
		}
	}
}
