// Stand-in of the host's start, written from the project's calls: builds a station whose root holds a host
// controller with a TR75 device and parameters of several kinds assigned to it, starts it, and prints them;
// with a TR40 beside it, it validates and downloads each device as the host does and prints its store.
package sylkhost;

import com.honeywell.sylkdevice.BSylkDevice;
import com.honeywell.sylkdevice.BTR40SylkDevice;
import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.configuration.BHumidityParam;
import com.honeywell.sylkdevice.configuration.BNetworkSetpointParam;
import com.honeywell.sylkdevice.configuration.BSylkInputParam;
import com.honeywell.sylkdevice.configuration.BSylkOutputParam;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import com.honeywell.sylkdevice.configuration.BTemperatureParam;
import com.honeywell.sylkdevice.configuration.BValueFromControllerParam;
import com.honeywell.sylkdevice.configuration.BValueFromWallModuleParam;
import com.honeywell.sylkdevice.util.SylkUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

public final class Example {
	private Example() {}

	/** A station root holding a host controller with the TR75 device "tr75" at address 3 and its parameters. */
	public static BComponent buildStation() {
		BComponent station = new BComponent();
		BSylkHostController host = new BSylkHostController();
		station.add("sylkHost", host);
		BTR75XSylkDevice tr75 = new BTR75XSylkDevice();
		tr75.setAddress(BDynamicEnum.make(3, null));
		host.add("tr75", tr75);
		add(host, "temperature", new BTemperatureParam(), tr75);
		add(host, "humidity", new BHumidityParam(), tr75);
		add(host, "valueFromController", new BValueFromControllerParam(), tr75);
		add(host, "valueFromWallModule", new BValueFromWallModuleParam(), tr75);
		add(host, "networkSetpoint", new BNetworkSetpointParam(), tr75);
		return station;
	}

	/** Adds the parameter to the host, assigned to the device as a user picks it from the device names. */
	private static void add(BSylkHostController host, String name, BSylkParam param, BSylkDevice device) {
		param.setSylkDevice(BDynamicEnum.make(0, BEnumRange.make(new String[] {device.getName()})));
		host.add(name, param);
	}

	public static void main(String[] args) {
		BComponent station = buildStation();
		BSylkHostController host = (BSylkHostController) station.get("sylkHost");
		BTR40SylkDevice tr40 = new BTR40SylkDevice();
		tr40.setAddress(BDynamicEnum.make(2, null));
		host.add("tr40", tr40);
		add(host, "roomTemperature", new BTemperatureParam(), tr40);
		Sys.startStation(station);
		// The host validates each device before its download: an invalid one is logged and not downloaded
		for (BSylkDevice device : host.getSylkDevices()) {
			boolean downloaded = host.download(device);
			System.out.println(device.getName() + " (" + device.getModel() + ", address " + device.getAddress().getOrdinal()
					+ ", status " + device.getStatus() + ", " + (downloaded ? "downloaded" : "not downloaded") + ")");
			for (BSylkParam param : device.getSylkParams(host)) {
				Property value = param instanceof BSylkInputParam ? BSylkInputParam.in : BSylkOutputParam.OUT;
				System.out.println("  " + param.getName() + " [" + param.getType() + "] device " + param.getSylkDevice().getTag()
						+ ", status " + param.getStatus() + (param.getFaultCause().isEmpty() ? "" : ": " + param.getFaultCause())
						+ ", " + value.getName() + " wall-module PVID " + param.getSylkPVID(value) + ", host PVID " + param.getHostPVID(value));
			}
			if (downloaded) SylkUtil.printFileData(device.getSylkDeviceStore());
		}
		host.getHostSendTable().forEach(row -> System.out.println("host send " + row));
		host.getLog().forEach(line -> System.out.println("log " + line));
		Sys.stopStation();
	}
}
