/*
 * Checks getValidMiddleAlertLabel: each character of a label up to four long is mapped, a letter
 * to one fixed case whatever case it came in, a digit or dash kept, anything else to a space; a
 * longer label gives the default instead.
 */
package com.honeywell.sylkdevice.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MiddleAlertLabelValidatorTest
{
	@Test
	void keepsDigitsAndDashAndShowsLettersInTheirSegmentCase()
	{
		assertEquals("HOLd", MiddleAlertLabelValidator.getValidMiddleAlertLabel("hold", "----"));
		assertEquals("Ab-1", MiddleAlertLabelValidator.getValidMiddleAlertLabel("aB-1", "----"));
		assertEquals("rUn", MiddleAlertLabelValidator.getValidMiddleAlertLabel("RUN", "----"));
	}

	@Test
	void turnsOtherCharactersIntoSpaces()
	{
		assertEquals("    ", MiddleAlertLabelValidator.getValidMiddleAlertLabel("MWkz", "----"));
		assertEquals("  y ", MiddleAlertLabelValidator.getValidMiddleAlertLabel("x.y!", "----"));
	}

	@Test
	void usesTheDefaultForALabelLongerThanFourCharacters()
	{
		// The default goes through the same mapping, so def comes out as dEF.
		assertEquals("dEF", MiddleAlertLabelValidator.getValidMiddleAlertLabel("label", "def"));
	}
}
