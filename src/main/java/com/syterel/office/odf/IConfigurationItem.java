package com.syterel.office.odf;

/**
 * An entry of settings.xml: config:config-item, config:config-item-set, config:config-item-map-named,
 * config:config-item-map-indexed or config:config-item-map-entry. toString() writes the element.
 */
public interface IConfigurationItem
{
	IConfigurationItem clone();
}
