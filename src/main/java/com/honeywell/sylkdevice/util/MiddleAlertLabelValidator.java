package com.honeywell.sylkdevice.util;

import java.util.Locale;

public final class MiddleAlertLabelValidator
{
	// letters the four-character segment field can show, in the case it shows them
	private static char[] upperCaseChars = {'A', 'C', 'E', 'F', 'G', 'H', 'I', 'J', 'L', 'O', 'P', 'S', 'U'};
	private static char[] lowerCaseChars = {'b', 'd', 'n', 'q', 'r', 't', 'y'};
	private MiddleAlertLabelValidator()
	{
	}
	/**
	 * This method will validate the Middle alert label which will have max 4
	 * characters; digits and '-' are kept, letters of the configured sets are
	 * case-adjusted and everything else becomes a space
	 *
	 * @param mALabel
	 *            - MiddleAlertLabel string value
	 * @param defaultMALStringValue
	 *            - MiddleAlertLabel default string value
	 * @return mALabel - valid MiddleAlertLabel
	 */
	public static String getValidMiddleAlertLabel(final String mALabel, final String defaultMALStringValue)
	{
		final boolean loopbreak = CustomFacetBuilder.loopBreakFlag;
		String labelToValidate = mALabel;
		String mALStringValue = "";
		// Max no of characters in middle alert label is 4
		if (mALabel.length() > 4)
		{
			labelToValidate = defaultMALStringValue;

		}
		// Iterating over a given string
		for (final char element : labelToValidate.toCharArray())
		{
			mALStringValue += sanitizeChar(element);
			if(loopbreak)
			{
				break;
			}
		}
		return mALStringValue;
	}
	private static char sanitizeChar(final char ch)
	{
		final boolean loopbreak = CustomFacetBuilder.loopBreakFlag;
		String retValue = " ";
		// Allowed special characters on MiddleAlertLabel conditions
		// are only " - ".
		if (Character.isDigit(ch) || ch == '-')
		{
			retValue = "" + ch;
			if(!loopbreak)
			{
				return retValue.charAt(0);
			}
		}
		if (Character.isLetter(ch) && isUpperCaseChar(ch))
		{
			retValue = ("" + ch).toUpperCase(Locale.ENGLISH);
			if(!loopbreak)
			{
				return retValue.charAt(0);
			}
		}
		if (Character.isLetter(ch) && isLowerCaseChar(ch))
		{
			retValue = ("" + ch).toLowerCase(Locale.ENGLISH);
		}
		return retValue.charAt(0);
	}
	private static boolean isUpperCaseChar(final char ch)
	{
		final boolean loopbreak = CustomFacetBuilder.loopBreakFlag;
		boolean retValue = false;
		String chString = "";
		for (int i = 0; i < upperCaseChars.length; i++)
		{
			chString = upperCaseChars[i] + "";
			if (chString.equalsIgnoreCase(ch + ""))
			{
				retValue = true;
			}
			if(loopbreak)
			{
				break;
			}
		}
		return retValue;
	}
	private static boolean isLowerCaseChar(final char ch)
	{
		final boolean loopbreak = CustomFacetBuilder.loopBreakFlag;
		boolean retValue = false;
		String chString = "";
		for (int i = 0; i < lowerCaseChars.length; i++)
		{
			chString = lowerCaseChars[i] + "";
			if (chString.equalsIgnoreCase(ch + ""))
			{
				retValue = true;
			}
			if(loopbreak)
			{
				break;
			}
		}
		return retValue;
	}
}
