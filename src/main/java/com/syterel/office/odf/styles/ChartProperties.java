/*
 * Holds the chart attributes of a style:chart-properties element: on/off flags, enumerated label
 * and axis settings, and numeric axis values. The reader constructor fills the fields from the
 * current element's chart-namespace attributes and then skips ahead to the element's end. toString
 * writes the values back as one self-closing element, including only those that differ from their
 * unset defaults, and isEmpty recognizes the output when nothing is set. Unset means false for
 * flags, NONE for enums and Integer.MIN_VALUE for numbers, a convention that toString, clone and
 * the getters all depend on.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.xml.stream.XMLStreamException;

public class ChartProperties {

	/**
	 * Flags default to false and only true values are written out, so a flag read as false and one
	 * never read produce the same XML.
	 */
	private boolean displayLabel;
	private boolean textOverlap;
	private boolean lineBreak;
	private boolean scaleText;
	private boolean threeDimensional;
	private boolean deep;
	private boolean autoPosition;
	private boolean logarithmic;
	private boolean reverseDirection;
	private boolean autoSize;
	private boolean connectBars;
	private boolean dataLabelSymbol;
	private boolean dataLabelText;
	private boolean vertical;
	private boolean visible;
	private boolean stacked;
	private boolean percentage;
	private boolean meanValue;
	/**
	 * NONE marks an enum value as unset and suppresses its attribute in toString.
	 */
	private LabelArrangement labelArrangement = LabelArrangement.NONE;
	private AxisLabelPosition axisLabelPosition = AxisLabelPosition.NONE;
	private DataLabelNumber dataLabelNumber = DataLabelNumber.NONE;
	private LabelPosition labelPosition = LabelPosition.NONE;
	private LabelPosition labelPositionNegative = LabelPosition.NONE;
	/**
	 * Integer.MIN_VALUE is the unset marker, widened to double for the three double fields;
	 * toString writes a number only when it is greater than this marker, so a value equal to it is
	 * treated as unset.
	 */
	private double maximum = Integer.MIN_VALUE;
	private double minimum = Integer.MIN_VALUE;
	private double origin = Integer.MIN_VALUE;
	private int overlap = Integer.MIN_VALUE;
	private int pieOffset = Integer.MIN_VALUE;
	
	/**
	 * Starts with every value unset; clone builds on this and then overwrites each field.
	 */
	public ChartProperties(){

	}

	/**
	 * The reader must be on the chart-properties start element; on return it sits on that
	 * element's end event.
	 */
	ChartProperties(InternalXMLStreamReader xmlReader) throws XMLStreamException {
		readElement(xmlReader);
	}

	/**
	 * Every attribute is fetched first, while the reader is still on the start element, because
	 * the skip loop at the end moves it away; each is then applied only when present and
	 * non-empty.
	 */
	private void readElement(InternalXMLStreamReader xmlReader)	throws XMLStreamException {
		// Attributes are looked up in the chart namespace, while the closing check below matches
		// the element itself in the style namespace.
		String displayLabelString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "display-label");
		String textOverlapString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "text-overlap");
		String lineBreakString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "line-break");
		String labelArrangementString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "label-arrangement");

		String scaleTextString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "scale-text");
		String threeDimensionalString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "three-dimensional");
		String deepString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "deep");

		String autoPositionString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "auto-position");
		String logarithmicString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "logarithmic");
		String reverseDirectionString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "reverse-direction");
		String autoSizeString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "auto-size");

		String axisLabelPositionString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "axis-label-position");
		String connectBarsString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "connect-bars");
		String dataLabelNumberString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "data-label-number");
		String dataLabelSymbolString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "data-label-symbol");
		String dataLabeltextString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "data-label-text");
		String verticalString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "vertical");

		String visibleString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "visible");
		String stackedString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "stacked");
		String percentageString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "percentage");
		String labelPositionString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "label-position");
		String labelPositionNegativeString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "label-position-negative");
		String maximumString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "maximum");
		String minimumString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "minimum");
		String meanValueString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "mean-value");
		String originString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "origin");
		String overlapString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "overlap");
		String pieOffsetString = xmlReader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:chart:1.0", "pie-offset");

		// An absent or empty attribute leaves the field at its default rather than handing an
		// empty string to the parser.
		if (displayLabelString != null && displayLabelString.length() > 0) {
			displayLabel = Util.parseBoolean(displayLabelString);
		}

		if (textOverlapString != null && textOverlapString.length() > 0) {
			textOverlap = Util.parseBoolean(textOverlapString);
		}

		if (lineBreakString != null && lineBreakString.length() > 0) {
			lineBreak = Util.parseBoolean(lineBreakString);
		}
		
		// EnumUtil maps the attribute text to an enum constant; its overload taking the enum maps
		// it back to text in toString.
		if (labelArrangementString != null && labelArrangementString.length() > 0) {
			labelArrangement = EnumUtil.parseLabelArrangement(labelArrangementString);
		}

		if (scaleTextString != null && scaleTextString.length() > 0) {
			scaleText = Util.parseBoolean(scaleTextString);
		}

		if (threeDimensionalString != null && threeDimensionalString.length() > 0) {
			threeDimensional = Util.parseBoolean(threeDimensionalString);
		}
		
		if (deepString != null && deepString.length() > 0) {
			deep = Util.parseBoolean(deepString);
		}
		
		if (autoPositionString != null && autoPositionString.length() > 0) {
			autoPosition = Util.parseBoolean(autoPositionString);
		}
		
		if (logarithmicString != null && logarithmicString.length() > 0) {
			logarithmic = Util.parseBoolean(logarithmicString);
		}
		
		if (reverseDirectionString != null && reverseDirectionString.length() > 0) {
			reverseDirection = Util.parseBoolean(reverseDirectionString);
		}
		
		if (autoSizeString != null && autoSizeString.length() > 0) {
			autoSize = Util.parseBoolean(autoSizeString);
		}
		
		if (axisLabelPositionString != null && axisLabelPositionString.length() > 0) {
			axisLabelPosition = EnumUtil.parseAxisLabelPosition(axisLabelPositionString);
		}

		if (connectBarsString != null && connectBarsString.length() > 0) {
			connectBars = Util.parseBoolean(connectBarsString);
		}
		
		if (dataLabelNumberString != null && dataLabelNumberString.length() > 0) {
			dataLabelNumber = EnumUtil.parseDataLabelNumber(dataLabelNumberString);
		}
		
		if (dataLabelSymbolString != null && dataLabelSymbolString.length() > 0) {
			dataLabelSymbol = Util.parseBoolean(dataLabelSymbolString);
		}
		
		if (dataLabeltextString != null && dataLabeltextString.length() > 0) {
			dataLabelText = Util.parseBoolean(dataLabeltextString);
		}
		
		if (verticalString != null && verticalString.length() > 0) {
			vertical = Util.parseBoolean(verticalString);
		}
		
		if (visibleString != null && visibleString.length() > 0) {
			visible = Util.parseBoolean(visibleString);
		}
		
		if (stackedString != null && stackedString.length() > 0) {
			stacked = Util.parseBoolean(stackedString);
		}
		
		if (percentageString != null && percentageString.length() > 0) {
			percentage = Util.parseBoolean(percentageString);
		}
		
		if (labelPositionString != null && labelPositionString.length() > 0) {
			labelPosition = EnumUtil.parseLabelPosition(labelPositionString);
		}
		
		// The negative-value position uses the same parser as labelPosition, so both accept the
		// same set of values.
		if (labelPositionNegativeString != null && labelPositionNegativeString.length() > 0) {
			labelPositionNegative = EnumUtil.parseLabelPosition(labelPositionNegativeString);
		}
		
		// Double.parseDouble accepts text like "1e3", giving 1000.0, and throws
		// NumberFormatException for malformed text such as "1,5", which propagates out of the
		// constructor.
		if (maximumString != null && maximumString.length() > 0) {
			maximum = Double.parseDouble(maximumString);
		}
		
		if (minimumString != null && minimumString.length() > 0) {
			minimum = Double.parseDouble(minimumString);
		}
		
		if (meanValueString != null && meanValueString.length() > 0) {
			meanValue = Util.parseBoolean(meanValueString);
		}
		
		if (originString != null && originString.length() > 0) {
			origin = Double.parseDouble(originString);
		}
		
		// overlap and pieOffset are integer fields, so they go through Util.parseInteger rather
		// than Double.parseDouble.
		if (overlapString != null && overlapString.length() > 0) {
			overlap = Util.parseInteger(overlapString);
		}
		
		if (pieOffsetString != null && pieOffsetString.length() > 0) {
			pieOffset = Util.parseInteger(pieOffsetString);
		}
		
		// Child content is skipped without parsing; the loop stops only on the end element named
		// chart-properties in the style namespace and leaves the reader on it for the caller's own
		// loop.
		while (true) {
			if (xmlReader.get().isEndElement() && xmlReader.get().getLocalName() != null && xmlReader.get().getNamespaceURI() != null && xmlReader.get().getLocalName().equals("chart-properties") && xmlReader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0")) {
				break;
			}

			xmlReader.get().next();
		}
	}

	/**
	 * Every field is a primitive or an enum constant, so copying each one yields a fully
	 * independent instance.
	 */
	public ChartProperties clone() {

		ChartProperties chartProperties = new ChartProperties();

		chartProperties.displayLabel = this.displayLabel;
		chartProperties.textOverlap = this.textOverlap;
		chartProperties.lineBreak = this.lineBreak;
		chartProperties.labelArrangement = this.labelArrangement;
		chartProperties.scaleText = this.scaleText;
		chartProperties.threeDimensional = this.threeDimensional;
		chartProperties.deep = this.deep;
		chartProperties.autoPosition = this.autoPosition;
		chartProperties.logarithmic = this.logarithmic;
		chartProperties.reverseDirection = this.reverseDirection;
		chartProperties.autoSize = this.autoSize;
		chartProperties.axisLabelPosition = this.axisLabelPosition;
		chartProperties.connectBars = this.connectBars;
		chartProperties.dataLabelNumber = this.dataLabelNumber;
		chartProperties.dataLabelSymbol = this.dataLabelSymbol;
		chartProperties.dataLabelText = this.dataLabelText;
		chartProperties.vertical = this.vertical;
		chartProperties.visible = this.visible;
		chartProperties.stacked = this.stacked;
		chartProperties.percentage = this.percentage;
		chartProperties.labelPosition = this.labelPosition;
		chartProperties.labelPositionNegative = this.labelPositionNegative;
		chartProperties.maximum = this.maximum;
		chartProperties.minimum = this.minimum;
		chartProperties.meanValue = this.meanValue;
		chartProperties.origin = this.origin;
		chartProperties.overlap = this.overlap;
		chartProperties.pieOffset = this.pieOffset;
		
		return chartProperties;

	}

	/**
	 * Each set value adds an attribute with a leading space, so with nothing set the result is
	 * exactly "<style:chart-properties/>", the string isEmpty tests for.
	 */
	public String toString() {
		String property = "";

		// Flags emit only the value true; false is expressed by leaving the attribute out.
		if (displayLabel) {
			property += " chart:display-label=\"true\"";
		}
		
		if (textOverlap) {
			property += " chart:text-overlap=\"true\"";
		}
		
		if (lineBreak) {
			property += " text:line-break=\"true\"";
		}
		
		// An enum attribute is written only when its value is not NONE, converted to text by
		// EnumUtil.
		if (labelArrangement != LabelArrangement.NONE) {
			property += " chart:label-arrangement=\""+EnumUtil.parseLabelArrangement(labelArrangement)+"\"";
		}
		
		if (scaleText) {
			property += " chart:scale-text=\"true\"";
		}
		
		if (threeDimensional) {
			property += " chart:three-dimensional=\"true\"";
		}
		
		if (deep) {
			property += " chart:deep=\"true\"";
		}
		
		if (autoPosition) {
			property += " chart:auto-position=\"true\"";
		}
		
		if (logarithmic) {
			property += " chart:logarithmic=\"true\"";
		}
		
		if (reverseDirection) {
			property += " chart:reverse-direction=\"true\"";
		}
		
		if (autoSize) {
			property += " chart:auto-size=\"true\"";
		}
		if (axisLabelPosition != AxisLabelPosition.NONE) {
			property += " chart:axis-label-position=\""+EnumUtil.parseAxisLabelPosition(axisLabelPosition)+"\"";
		}
		
		if (connectBars) {
			property += " chart:connect-bars=\"true\"";
		}
		
		if (dataLabelNumber != DataLabelNumber.NONE) {
			property += " chart:data-label-number=\""+EnumUtil.parseDataLabelNumber(dataLabelNumber)+"\"";
		}
		
		if (dataLabelSymbol) {
			property += " chart:data-label-symbol=\"true\"";
		}
		
		if (dataLabelText) {
			property += " chart:data-label-text=\"true\"";
		}
		
		if (vertical) {
			property += " chart:vertical=\"true\"";
		}
		
		if (visible) {
			property += " chart:visible=\"true\"";
		}
		
		if (this.stacked) {
			property += " chart:stacked=\"true\"";
		}
		
		if (percentage) {
			property += " chart:percentage=\"true\"";
		}
		
		// Both label positions share one EnumUtil conversion, each written only when not NONE.
		if (labelPosition != LabelPosition.NONE) {
			property += " chart:label-position=\""+EnumUtil.parseLabelPosition(labelPosition)+"\"";
		}
		
		if (labelPositionNegative != LabelPosition.NONE) {
			property += " chart:label-position-negative=\""+EnumUtil.parseLabelPosition(labelPositionNegative)+"\"";
		}
		
		// The unset marker fails the greater-than test and writes nothing; a maximum of 10 passes
		// and is written with Double.toString as "10.0".
		if (maximum > Integer.MIN_VALUE) {
			property += " chart:maximum=\""+Double.toString(this.maximum) + "\"";
		}
		
		if (minimum > Integer.MIN_VALUE) {
			property += " chart:minimum=\""+Double.toString(this.minimum) + "\"";
		}
		
		if (meanValue) {
			property += " chart:mean-value=\"true\"";
		}
		
		if (origin > Integer.MIN_VALUE) {
			property += " chart:origin=\""+Double.toString(this.origin) + "\"";
		}
		
		if (overlap > Integer.MIN_VALUE) {
			property += " chart:overlap=\""+Double.toString(this.overlap) + "\"";
		}
		
		if (pieOffset > Integer.MIN_VALUE) {
			property += " chart:pie-offset=\""+Double.toString(this.pieOffset) + "\"";
		}
		
		// Only attributes are ever collected, so the output is always one self-closing element
		// with no children.
		return "<style:chart-properties" + property + "/>";
	}

	/**
	 * Compares against the literal output of an instance with nothing set, so any change to the
	 * element name or spacing in toString must be mirrored here.
	 */
	static boolean isEmpty(String xml) {
		if (xml.equals("<style:chart-properties/>")) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isDisplayLabel() {
		return displayLabel;
	}

	public void setDisplayLabel(boolean displayLabel) {
		this.displayLabel = displayLabel;
	}
	
	public boolean isTextOverlap() {
		return textOverlap;
	}

	public void setTextOverlap(boolean textOverlap) {
		this.textOverlap = textOverlap;
	}

	public boolean isLineBreak() {
		return lineBreak;
	}

	public void setLineBreak(boolean lineBreak) {
		this.lineBreak = lineBreak;
	}

	public LabelArrangement getLabelArrangement() {
		return labelArrangement;
	}

	/**
	 * Setting NONE removes the attribute from the output.
	 */
	public void setLabelArrangement(LabelArrangement labelArrangement) {
		this.labelArrangement = labelArrangement;
	}

	public boolean isScaleText() {
		return scaleText;
	}

	public void setScaleText(boolean scaleText) {
		this.scaleText = scaleText;
	}

	public boolean isThreeDimensional() {
		return threeDimensional;
	}

	public void setThreeDimensional(boolean threeDimensional) {
		this.threeDimensional = threeDimensional;
	}

	public boolean isDeep() {
		return deep;
	}

	public void setDeep(boolean deep) {
		this.deep = deep;
	}

	public boolean isAutoPosition() {
		return autoPosition;
	}

	public void setAutoPosition(boolean autoPosition) {
		this.autoPosition = autoPosition;
	}

	public boolean isLogarithmic() {
		return logarithmic;
	}

	public void setLogarithmic(boolean logarithmic) {
		this.logarithmic = logarithmic;
	}

	public boolean isReverseDirection() {
		return reverseDirection;
	}

	public void setReverseDirection(boolean reverseDirection) {
		this.reverseDirection = reverseDirection;
	}

	public boolean isAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	public AxisLabelPosition getAxisLabelPosition() {
		return axisLabelPosition;
	}

	/**
	 * Setting NONE removes the attribute from the output.
	 */
	public void setAxisLabelPosition(AxisLabelPosition axisLabelPosition) {
		this.axisLabelPosition = axisLabelPosition;
	}

	public boolean isConnectBars() {
		return connectBars;
	}

	public void setConnectBars(boolean connectBars) {
		this.connectBars = connectBars;
	}

	public DataLabelNumber getDataLabelNumber() {
		return dataLabelNumber;
	}

	public void setDataLabelNumber(DataLabelNumber dataLabelNumber) {
		this.dataLabelNumber = dataLabelNumber;
	}

	public boolean isDataLabelSymbol() {
		return dataLabelSymbol;
	}

	public void setDataLabelSymbol(boolean dataLabelSymbol) {
		this.dataLabelSymbol = dataLabelSymbol;
	}

	public boolean isDataLabelText() {
		return dataLabelText;
	}

	public void setDataLabelText(boolean dataLabelText) {
		this.dataLabelText = dataLabelText;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isStacked() {
		return stacked;
	}

	public void setStacked(boolean stacked) {
		this.stacked = stacked;
	}

	public boolean isPercentage() {
		return percentage;
	}

	public void setPercentage(boolean percentage) {
		this.percentage = percentage;
	}

	public LabelPosition getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(LabelPosition labelPosition) {
		this.labelPosition = labelPosition;
	}

	public LabelPosition getLabelPositionNegative() {
		return labelPositionNegative;
	}

	public void setLabelPositionNegative(LabelPosition labelPositionNegative) {
		this.labelPositionNegative = labelPositionNegative;
	}

	/**
	 * Returns Integer.MIN_VALUE, as a double, when no maximum was read or set.
	 */
	public double getMaximum() {
		return maximum;
	}

	/**
	 * Any value at or below Integer.MIN_VALUE keeps the maximum out of toString's output.
	 */
	public void setMaximum(double maximum) {
		this.maximum = maximum;
	}

	public double getMinimum() {
		return minimum;
	}

	public void setMinimum(double minimum) {
		this.minimum = minimum;
	}

	public boolean isMeanValue() {
		return meanValue;
	}

	public void setMeanValue(boolean meanValue) {
		this.meanValue = meanValue;
	}

	public double getOrigin() {
		return origin;
	}

	public void setOrigin(double origin) {
		this.origin = origin;
	}

	/**
	 * Returns the int field widened to double, or Integer.MIN_VALUE when unset.
	 */
	public double getOverlap() {
		return overlap;
	}

	/**
	 * The cast to int drops the fraction toward zero: 2.7 is stored as 2 and -2.7 as -2.
	 */
	public void setOverlap(double overlap) {
		this.overlap = (int) overlap;
	}

	/**
	 * Returns Integer.MIN_VALUE when no offset was read or set.
	 */
	public int getPieOffset() {
		return pieOffset;
	}
	
	/**
	 * Passing Integer.MIN_VALUE marks the offset unset, so toString omits it.
	 */
	public void setPieOffset(int pieOffset) {
		this.pieOffset = pieOffset;
	}
}
