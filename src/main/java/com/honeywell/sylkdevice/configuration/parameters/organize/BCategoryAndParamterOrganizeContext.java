package com.honeywell.sylkdevice.configuration.parameters.organize;

import javax.baja.sys.BasicContext;

/**
 * Marks the changes that the organizer of categories and parameters makes itself, so that the nodes do not
 * react to them as to a user's edit.
 */
public class BCategoryAndParamterOrganizeContext extends BasicContext
{
}
