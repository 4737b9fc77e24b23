/*
 * Checks how a TR75's category tree drives its parameters. Setup takes the example station, puts
 * temperature and humidity in Room and networkSetpoint in Setpoints, then starts the station. The
 * device's parameter order and compiled parameter table follow the tree's category and parameter
 * nodes. Reordering the tree clears the configuration-downloaded flag. Renaming, moving and
 * removing nodes write back into the host's parameters, and removing a host parameter drops its
 * node.
 */
package com.honeywell.sylkdevice.configuration.parameters.organize;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static com.honeywell.sylkdevice.compiler.TR7XCompilerTest.rows;

import com.honeywell.sylkdevice.BTR75XSylkDevice;
import com.honeywell.sylkdevice.compiler.stores.BSylkDeviceStore;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XLabelEntry;
import com.honeywell.sylkdevice.compiler.stores.tr7x.BTR7XTable_2_1_Entry;
import com.honeywell.sylkdevice.configuration.BSylkParam;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sylkhost.BSylkHostController;
import sylkhost.Example;

class CategoriesAndParametersTest {
	private BSylkHostController host;
	private BTR75XSylkDevice tr75;
	private BCategoriesAndParametersNode tree;

	/** The example's TR75 with temperature and humidity in "Room", networkSetpoint in "Setpoints", two uncategorized. */
	@BeforeEach
	void startStation() {
		BComponent station = Example.buildStation();
		host = (BSylkHostController) station.get("sylkHost");
		tr75 = (BTR75XSylkDevice) host.get("tr75");
		tree = tr75.getCategoriesAndParametersNode();
		param("temperature").setCategory("Room");
		param("humidity").setCategory("Room");
		param("networkSetpoint").setCategory("Setpoints");
		Sys.startStation(station);
	}

	@AfterEach
	void stopStation() { Sys.stopStation(); }

	private BSylkParam param(String name) { return (BSylkParam) host.get(name); }

	private BCategoryNode category(String name) { return (BCategoryNode) tree.get(name); }

	/** The parameters in the device's order; the device loads its tree first. */
	private List<String> order() { return tr75.getSylkParams(host).stream().map(BSylkParam::getName).toList(); }

	/**
	 * Lists category/parameter pairs in tree order; uncategorized parameters have no node here.
	 */
	private List<String> shape() {
		List<String> shape = new ArrayList<>();
		for (BCategoryNode c : tree.getChildren(BCategoryNode.class))
			for (BParameterNode p : c.getChildren(BParameterNode.class)) shape.add(c.getName() + "/" + p.getName());
		return shape;
	}

	@Test
	void theDeviceOrdersItsParametersByTheTreeThatTheActionBuilds() {
		// Categorized parameters come first in tree order, then the two uncategorized ones.
		assertEquals(List.of("temperature", "humidity", "networkSetpoint", "valueFromController", "valueFromWallModule"), order());
		assertEquals(List.of("Room/temperature", "Room/humidity", "Setpoints/networkSetpoint"), shape());

		// Downloading first lets each reorder be seen clearing the flag; the second download
		// resets it before the category-level reorder.
		assertTrue(host.download(tr75));
		tree.reorder(new Property[] {tree.getProperty("Setpoints"), tree.getProperty("Room")});
		assertFalse(tr75.getIsConfigurationDownloaded());
		assertTrue(host.download(tr75));
		category("Room").reorder(new Property[] {category("Room").getProperty("humidity"), category("Room").getProperty("temperature")});
		assertFalse(tr75.getIsConfigurationDownloaded());
		// Setpoints now leads, and Room's two parameters are swapped.
		assertEquals(List.of("networkSetpoint", "humidity", "temperature", "valueFromController", "valueFromWallModule"), order());
		// the compiled parameter table: each category's label row, then its parameters, then the uncategorized
		BSylkDeviceStore store = host.compileDevice(tr75);
		BTR7XLabelEntry[] labels = rows(store, "file4", "labelTable", BTR7XLabelEntry.class);
		// Each category gives a label row, then its parameters; the uncategorized follow with no
		// label row.
		assertEquals(List.of("Setpoints", "networkSetpoint", "Room", "humidity", "temperature", "valueFromController", "valueFromWallModule"),
				Arrays.stream(rows(store, "file2", "parameterTable", BTR7XTable_2_1_Entry.class))
						.map(row -> labels[row.getInt(BTR7XTable_2_1_Entry.labelIndex)].getString(BTR7XLabelEntry.label)).toList());

		// Removing the parameter from the host also drops its node, leaving no pair under
		// Setpoints.
		host.remove("networkSetpoint");
		assertEquals(List.of("humidity", "temperature", "valueFromController", "valueFromWallModule"), order());
		assertEquals(List.of("Room/humidity", "Room/temperature"), shape());
	}

	@Test
	void renamingMovingAndDeletingNodesEditTheParameters() {
		// Called for its effect: asking for the parameters loads the tree before the download.
		order();
		assertTrue(host.download(tr75));
		// Renaming a category rewrites every member's category and counts as a change to download.
		tree.rename(tree.getProperty("Room"), "Climate");
		assertEquals("Climate", param("temperature").getCategory());
		assertEquals("Climate", param("humidity").getCategory());
		assertFalse(tr75.getIsConfigurationDownloaded());

		BCategoryNode climate = category("Climate");
		// Renaming a parameter node renames the host's parameter too: the node's ord resolves to
		// the host child now named rh.
		climate.rename(climate.getProperty("humidity"), "rh");
		BParameterNode rh = (BParameterNode) climate.get("rh");
		assertSame(host.get("rh"), rh.getParameterOrd().resolve(Sys.getStation()).get());

		BParameterNode temperature = (BParameterNode) climate.get("temperature");
		// Set before the remove, so this move, unlike the deletions below, keeps the parameter on
		// tr75 and only changes its category.
		temperature.setIsParameterMovePending(true);
		climate.remove("temperature");
		category("Setpoints").add("temperature", temperature);
		assertEquals("Setpoints", param("temperature").getCategory());
		assertEquals("tr75", param("temperature").getSylkDevice().getTag());
		assertEquals(List.of("rh", "networkSetpoint", "temperature", "valueFromController", "valueFromWallModule"), order());

		// a node or category the user deletes leaves its parameters to no device
		climate.remove("rh");
		assertEquals("None", param("rh").getSylkDevice().getTag());
		// Removing a whole category unbinds every parameter it held.
		tree.remove("Setpoints");
		assertEquals("None", param("temperature").getSylkDevice().getTag());
		assertEquals(List.of("valueFromController", "valueFromWallModule"), order());
		assertEquals(List.of(), shape());
	}
}
