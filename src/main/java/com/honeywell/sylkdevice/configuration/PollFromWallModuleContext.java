package com.honeywell.sylkdevice.configuration;

import javax.baja.sys.BasicContext;

public class PollFromWallModuleContext extends BasicContext {}
