/*
 * Holds the attribute values of one style:graphic-properties element and turns them back into
 * markup. These cover fill, stroke, text area, spacing, borders, shadow, wrap and anchoring, image
 * adjustments, text animation, captions and measures, plus one style:background-image child. The
 * reading constructor hands the stream reader to parseElement. That method first pulls every
 * attribute into a local string, then converts each non-empty one into its field through EnumUtil,
 * Util, Size or Border, and finally walks the events up to the matching end tag, building a
 * BackgroundImage when that child appears. toString writes the fields back in a fixed attribute
 * order, leaving unset ones out, and isEmpty recognises its output for an instance with nothing
 * set, while clone builds a separate instance and calls clone on each non-null Size, Border and
 * BackgroundImage value.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;
import com.syterel.office.odf.InternalXMLStreamReader;
import com.syterel.office.odf.Size;
import com.syterel.xml.stream.XMLStreamException;

/**
 * Formatting of frames, drawing shapes and chart elements, backed by the style:graphic-properties
 * element: fill, stroke, text area, spacing, shadow, anchoring and wrap, image adjustments, text
 * animation, caption and measure settings, and an optional style:background-image child.
 */
public class GraphicProperties
{
	/**
	 * NONE on an enum field, null on an object field and -1 on an int field mean the attribute is
	 * unset, and toString leaves it out. Flags whose ODF default is false are written only when
	 * true; printContent and parallel default to true and are written only when false. Values that
	 * are not plain lengths or flags, such as percentages and auto-grow settings, are kept as the
	 * strings read.
	 */
	private FillStyle fill = FillStyle.NONE;
	/**
	 * Colour text is kept exactly as read, with no check of its form, and is passed through
	 * Util.encodeEscapeCharacters when toString writes it as draw:fill-color.
	 */
	private String fillColor;
	/**
	 * Read from draw:secondary-fill-color and written back under the same name; nothing here ties
	 * it to fillColor or requires one when the other is set.
	 */
	private String secondaryFillColor;
	/**
	 * Only the name is stored, as plain text; this class holds no link to the gradient that the
	 * name refers to, and it writes the name back escaped.
	 */
	private String fillGradientName;
	/**
	 * Parsed with Util.parseInteger. Because -1 is the unset marker and toString tests for values
	 * of at least 0, a read value of 0 is kept and written back as draw:gradient-step-count="0".
	 */
	private int gradientStepCount = -1;
	private String fillHatchName;
	/**
	 * Defaults to false and is written only when true, so an input of
	 * draw:fill-hatch-solid="false" produces the same output as an input without the attribute.
	 */
	private boolean fillHatchSolid;
	private String fillImageName;
	/**
	 * Filled from the style:repeat attribute in the style namespace rather than from a draw
	 * attribute, and toString writes it back as style:repeat as well.
	 */
	private FillImageRenderingStyle fillImageRenderingStyle = FillImageRenderingStyle.NONE;
	/**
	 * A Size object built from the attribute text by the Size constructor; on output the text
	 * comes from Size.toString, so its exact form is whatever Size produces rather than the
	 * original input text.
	 */
	private Size fillImageWidth;
	private Size fillImageHeight;
	/**
	 * Read from draw:fill-image-ref-point through EnumUtil and left at NONE until a non-empty
	 * value arrives, in which case toString leaves the attribute out.
	 */
	private FillImageReferencePosition fillImageReferencePosition = FillImageReferencePosition.NONE;
	/**
	 * Opacity values stay strings, so no range or unit is checked here, and the read text is
	 * written back unchanged apart from escaping.
	 */
	private String opacity;
	private String opacityName;
	private FillRule fillRule = FillRule.NONE;
	/**
	 * Read from draw:stroke. While it is NONE the draw:stroke attribute is left out of the output
	 * entirely, rather than written with some default value.
	 */
	private StrokeStyle stroke = StrokeStyle.NONE;
	/**
	 * Name of a dash definition, stored and written back as text only.
	 */
	private String strokeDash;
	/**
	 * Unlike strokeColor and strokeOpacity, which stay strings, the width is parsed into a Size;
	 * all three come from the svg-compatible namespace and are written with the svg prefix.
	 */
	private Size strokeWidth;
	private String strokeColor;
	private String strokeOpacity;
	private StrokeLineJoin strokeLineJoin = StrokeLineJoin.NONE;
	/**
	 * Marker names are kept as text, while their widths are separate Size fields and their
	 * centring flags are separate booleans; the parser never checks that a width goes with a named
	 * marker.
	 */
	private String markerStart;
	private String markerEnd;
	private Size markerStartWidth;
	private Size markerEndWidth;
	/**
	 * Each centring flag defaults to false and is written only as the literal "true", so a read
	 * "false" is indistinguishable on output from a missing attribute.
	 */
	private boolean markerStartCenter;
	private boolean markerEndCenter;
	/**
	 * Read from draw:textarea-horizontal-align through EnumUtil; its vertical counterpart below
	 * works the same way with draw:textarea-vertical-align.
	 */
	private TextAreaHorizontalAlignment textAreaHorizontalAlignment = TextAreaHorizontalAlignment.NONE;
	private TextAreaVerticalAlignment textAreaVerticalAlignment = TextAreaVerticalAlignment.NONE;
	/**
	 * Kept as the raw string rather than a boolean, so whatever text the input holds, "false"
	 * included, is written back as read instead of being dropped like the false flags.
	 */
	private String autoGrowWidth;
	private String autoGrowHeight;
	private String fitToSize;
	/**
	 * Read from fo:wrap-option in the xsl-fo-compatible namespace, not from a style or draw
	 * attribute.
	 */
	private WordWrapType wordWrap = WordWrapType.NONE;
	private Size minWidth;
	private Size minHeight;
	private Size maxWidth;
	private Size maxHeight;
	/**
	 * The margin shorthand and the four side margins are separate fields. Parsing fills whichever
	 * attributes are present, and toString writes every non-null one, shorthand first, without
	 * combining them or letting one override another.
	 */
	private Size margin;
	private Size leftMargin;
	private Size rightMargin;
	private Size topMargin;
	private Size bottomMargin;
	/**
	 * Padding follows the same scheme as margins: one shorthand Size and four independent side
	 * Sizes, all written when set.
	 */
	private Size padding;
	private Size leftPadding;
	private Size rightPadding;
	private Size topPadding;
	private Size bottomPadding;
	/**
	 * Built by the Border constructor from the whole attribute text. Like margins, the shorthand
	 * border and the side borders are stored and written independently.
	 */
	private Border border;
	private Border leftBorder;
	private Border rightBorder;
	private Border topBorder;
	private Border bottomBorder;
	/**
	 * The background colour comes from the fo namespace, while backgroundTransparency below comes
	 * from the style namespace; both stay plain strings.
	 */
	private String backgroundColor;
	private String backgroundTransparency;
	/**
	 * Holds style:shadow as text. It shares the local name shadow with draw:shadow, which fills
	 * shadowVisibility, and the two are told apart only by namespace URI.
	 */
	private String shadow;
	/**
	 * Read from draw:shadow through EnumUtil, separately from the style:shadow text in the shadow
	 * field.
	 */
	private ShadowVisibility shadowVisibility = ShadowVisibility.NONE;
	private Size shadowOffsetX;
	private Size shadowOffsetY;
	private String shadowColor;
	private String shadowOpacity;
	private WrapType wrap = WrapType.NONE;
	private boolean wrapContour;
	/**
	 * Unlike the other enum fields this one is parsed without EnumUtil. Only the exact strings
	 * "full" and "outside" set it, and toString writes it back through a two-way choice.
	 */
	private WrapContourMode wrapContourMode = WrapContourMode.NONE;
	private Size wrapDynamicThreshold;
	/**
	 * Kept as text rather than an int, so no numeric parsing happens and the read text is written
	 * back as is, escaped.
	 */
	private String numberWrappedParagraphs;
	private RunThrough runThrough = RunThrough.NONE;
	private WrapInfluence wrapInfluenceOnPosition = WrapInfluence.NONE;
	/**
	 * The horizontal and vertical position and relation fields are four separate enums read from
	 * style:horizontal-pos, style:horizontal-rel, style:vertical-pos and style:vertical-rel.
	 */
	private HorizontalPosition horizontalPosition = HorizontalPosition.NONE;
	private HorizontalRelation horizontalRelation = HorizontalRelation.NONE;
	private VerticalPosition verticalPosition = VerticalPosition.NONE;
	private VerticalRelation verticalRelation = VerticalRelation.NONE;
	private boolean flowWithText;
	private ProtectType protect = ProtectType.NONE;
	/**
	 * Starts as true and is written only when false, so both the parser and clone must be able to
	 * set it to false explicitly.
	 */
	private boolean printContent = true;
	private boolean editable;
	private String mirror;
	private String clip;
	private WritingMode writingMode = WritingMode.NONE;
	private ColorMode colorMode = ColorMode.NONE;
	private boolean colorInversion;
	/**
	 * Luminance, contrast, gamma and the red, green and blue values below are all kept as strings,
	 * so percentages or other text round-trip without conversion.
	 */
	private String luminance;
	private String contrast;
	private String gamma;
	private String red;
	private String green;
	private String blue;
	private String imageOpacity;
	/**
	 * The animation settings are read from the text namespace and written with the text prefix,
	 * unlike the surrounding draw and style attributes.
	 */
	private AnimationType animation = AnimationType.NONE;
	private AnimationDirection animationDirection = AnimationDirection.NONE;
	private boolean animationStartInside;
	private boolean animationStopInside;
	/**
	 * An int with -1 for unset; a read 0 is kept and written back because toString only skips
	 * negative values.
	 */
	private int animationRepeat = -1;
	private String animationDelay;
	private String animationSteps;
	private CaptionType captionType = CaptionType.NONE;
	private CaptionAngleType captionAngleType = CaptionAngleType.NONE;
	/**
	 * An int read with Util.parseInteger; toString writes it only when it is at least 0, so 0 is
	 * written and -1 is not.
	 */
	private int captionAngle = -1;
	private Size captionGap;
	private CaptionEscapeDirection captionEscapeDirection = CaptionEscapeDirection.NONE;
	/**
	 * Kept as text, while the related caption gap and line length are Size objects.
	 */
	private String captionEscape;
	private Size captionLineLength;
	private boolean captionFitLineLength;
	private MeasureHorizontalAlignment measureAlignment = MeasureHorizontalAlignment.NONE;
	private MeasureVerticalAlignment measureVerticalAlignment = MeasureVerticalAlignment.NONE;
	private MeasureUnit unit = MeasureUnit.NONE;
	private boolean showUnit;
	private Placing placing = Placing.NONE;
	/**
	 * Like printContent, starts as true and is written only as draw:parallel="false".
	 */
	private boolean parallel = true;
	private Size lineDistance;
	private Size guideOverhang;
	private Size guideDistance;
	private Size startGuide;
	private Size endGuide;
	/**
	 * An int with -1 for unset; 0 decimal places is a real value and is written back.
	 */
	private int decimalPlaces = -1;
	/**
	 * The only child element this class keeps. It stays null when no style:background-image child
	 * is read, and toString then writes a self-closing element.
	 */
	private BackgroundImage backgroundImage;

	/**
	 * Leaves every field at its default, so toString on a new instance returns
	 * "<style:graphic-properties/>" and isEmpty accepts that string.
	 */
	public GraphicProperties()
	{
	}

	/**
	 * The reader must be on the style:graphic-properties start tag. It is left on the matching end tag.
	 */
	GraphicProperties(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// All reading is done by parseElement; the constructor adds nothing before or after it.
		parseElement(reader);
	}

	/**
	 * Reads every attribute first, since they can no longer be read once the reader moves on.
	 * An empty attribute is treated like a missing one.
	 */
	private void parseElement(InternalXMLStreamReader reader) throws XMLStreamException
	{
		// Each attribute is fetched by namespace URI and local name. The drawing, style,
		// svg-compatible, xsl-fo-compatible and text URIs used here correspond to the draw, style,
		// svg, fo and text prefixes that toString writes.
		String fillValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill");
		String fillColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-color");
		String secondaryFillColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "secondary-fill-color");
		String fillGradientNameValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-gradient-name");
		String gradientStepCountValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "gradient-step-count");
		String fillHatchNameValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-hatch-name");
		String fillHatchSolidValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-hatch-solid");
		String fillImageNameValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-image-name");
		// The image rendering style is the one fill attribute taken from the style namespace,
		// under the local name repeat.
		String fillImageRenderingStyleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "repeat");
		String fillImageWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-image-width");
		String fillImageHeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-image-height");
		String fillImageReferencePositionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fill-image-ref-point");
		String opacityValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "opacity");
		String opacityNameValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "opacity-name");
		// Fill rule comes from the svg-compatible namespace, so a draw:fill-rule attribute would
		// not be picked up.
		String fillRuleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "fill-rule");
		String strokeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "stroke");
		String strokeDashValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "stroke-dash");
		String strokeWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "stroke-width");
		String strokeColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "stroke-color");
		String strokeOpacityValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", "stroke-opacity");
		String strokeLineJoinValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "stroke-linejoin");
		String markerStartValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "marker-start");
		String markerEndValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "marker-end");
		String markerStartWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "marker-start-width");
		String markerEndWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "marker-end-width");
		String markerStartCenterValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "marker-start-center");
		String markerEndCenterValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "marker-end-center");
		String textAreaHorizontalAlignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "textarea-horizontal-align");
		String textAreaVerticalAlignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "textarea-vertical-align");
		String autoGrowWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "auto-grow-width");
		String autoGrowHeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "auto-grow-height");
		String fitToSizeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "fit-to-size");
		// Word wrapping, the min and max sizes, margins, padding and borders all come from the
		// xsl-fo-compatible namespace.
		String wordWrapValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "wrap-option");
		String minWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "min-width");
		String minHeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "min-height");
		String maxWidthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "max-width");
		String maxHeightValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "max-height");
		String marginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin");
		String leftMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-left");
		String rightMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-right");
		String topMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-top");
		String bottomMarginValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "margin-bottom");
		String paddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding");
		String leftPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-left");
		String rightPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-right");
		String topPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-top");
		String bottomPaddingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "padding-bottom");
		String borderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border");
		String leftBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-left");
		String rightBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-right");
		String topBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-top");
		String bottomBorderValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "border-bottom");
		String backgroundColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "background-color");
		// Background transparency is looked up in the style namespace, while the background colour
		// just above is looked up in the fo namespace.
		String backgroundTransparencyValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "background-transparency");
		// This lookup and the next use the same local name, shadow, but different namespaces: the
		// style one is text stored in shadow, the draw one becomes the shadowVisibility enum.
		String shadowValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "shadow");
		String shadowVisibilityValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "shadow");
		String shadowOffsetXValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "shadow-offset-x");
		String shadowOffsetYValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "shadow-offset-y");
		String shadowColorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "shadow-color");
		String shadowOpacityValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "shadow-opacity");
		String wrapValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "wrap");
		String wrapContourValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "wrap-contour");
		String wrapContourModeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "wrap-contour-mode");
		String wrapDynamicThresholdValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "wrap-dynamic-threshold");
		String numberWrappedParagraphsValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "number-wrapped-paragraphs");
		String runThroughValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "run-through");
		String wrapInfluenceOnPositionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "wrap-influence-on-position");
		String horizontalPositionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "horizontal-pos");
		String horizontalRelationValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "horizontal-rel");
		String verticalPositionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "vertical-pos");
		String verticalRelationValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "vertical-rel");
		String flowWithTextValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "flow-with-text");
		String protectValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "protect");
		String printContentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "print-content");
		String editableValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "editable");
		String mirrorValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "mirror");
		// Clip is read from the fo namespace even though most other image settings nearby are draw
		// attributes.
		String clipValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0", "clip");
		String writingModeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:style:1.0", "writing-mode");
		String colorModeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "color-mode");
		String colorInversionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "color-inversion");
		String luminanceValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "luminance");
		String contrastValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "contrast");
		String gammaValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "gamma");
		String redValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "red");
		String greenValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "green");
		String blueValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "blue");
		String imageOpacityValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "image-opacity");
		// The seven animation attributes are looked up in the text namespace.
		String animationValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "animation");
		String animationDirectionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "animation-direction");
		String animationStartInsideValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "animation-start-inside");
		String animationStopInsideValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "animation-stop-inside");
		String animationRepeatValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "animation-repeat");
		String animationDelayValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "animation-delay");
		String animationStepsValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:text:1.0", "animation-steps");
		// Caption settings are all draw attributes; the angle is the only one parsed as an int,
		// and the gap and line length become Size objects.
		String captionTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-type");
		String captionAngleTypeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-angle-type");
		String captionAngleValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-angle");
		String captionGapValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-gap");
		String captionEscapeDirectionValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-escape-direction");
		String captionEscapeValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-escape");
		String captionLineLengthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-line-length");
		String captionFitLineLengthValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "caption-fit-line-length");
		// The measure settings that follow are draw attributes, mixing enums, a flag, Size values
		// and the decimalPlaces int.
		String measureAlignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "measure-align");
		String measureVerticalAlignmentValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "measure-vertical-align");
		String unitValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "unit");
		String showUnitValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "show-unit");
		String placingValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "placing");
		String parallelValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "parallel");
		String lineDistanceValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "line-distance");
		String guideOverhangValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "guide-overhang");
		String guideDistanceValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "guide-distance");
		String startGuideValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "start-guide");
		String endGuideValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "end-guide");
		String decimalPlacesValue = reader.get().getAttributeValue("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", "decimal-places");

		// Each conversion runs only for a non-null, non-empty value, so an attribute written as an
		// empty string leaves its field at the default exactly as a missing one would.
		// EnumUtil.parseFillStyle turns the text into the enum; toString later calls the overload
		// that takes the enum to get the text back.
		if (fillValue != null && fillValue.length() > 0)
		{
			fill = EnumUtil.parseFillStyle(fillValue);
		}

		if (fillColorValue != null && fillColorValue.length() > 0)
		{
			// Text attributes are stored without trimming or validation, so surrounding spaces or
			// unusual values survive the round trip.
			fillColor = fillColorValue;
		}

		if (secondaryFillColorValue != null && secondaryFillColorValue.length() > 0)
		{
			secondaryFillColor = secondaryFillColorValue;
		}

		if (fillGradientNameValue != null && fillGradientNameValue.length() > 0)
		{
			fillGradientName = fillGradientNameValue;
		}

		if (gradientStepCountValue != null && gradientStepCountValue.length() > 0)
		{
			// Util.parseInteger does the conversion. A read "0" stores 0, which differs from the
			// -1 unset marker and is therefore written back.
			gradientStepCount = Util.parseInteger(gradientStepCountValue);
		}

		if (fillHatchNameValue != null && fillHatchNameValue.length() > 0)
		{
			fillHatchName = fillHatchNameValue;
		}

		if (fillHatchSolidValue != null && fillHatchSolidValue.length() > 0)
		{
			// Flags go through Util.parseBoolean. A read "false" stores false, which equals the
			// default, so toString leaves the attribute out.
			fillHatchSolid = Util.parseBoolean(fillHatchSolidValue);
		}

		if (fillImageNameValue != null && fillImageNameValue.length() > 0)
		{
			fillImageName = fillImageNameValue;
		}

		if (fillImageRenderingStyleValue != null && fillImageRenderingStyleValue.length() > 0)
		{
			fillImageRenderingStyle = EnumUtil.parseFillImageRenderingStyle(fillImageRenderingStyleValue);
		}

		if (fillImageWidthValue != null && fillImageWidthValue.length() > 0)
		{
			// The Size constructor parses the text; the Size object, not the original string, is
			// what clone copies and toString writes.
			fillImageWidth = new Size(fillImageWidthValue);
		}

		if (fillImageHeightValue != null && fillImageHeightValue.length() > 0)
		{
			fillImageHeight = new Size(fillImageHeightValue);
		}

		if (fillImageReferencePositionValue != null && fillImageReferencePositionValue.length() > 0)
		{
			fillImageReferencePosition = EnumUtil.parseFillImageReferencePosition(fillImageReferencePositionValue);
		}

		if (opacityValue != null && opacityValue.length() > 0)
		{
			opacity = opacityValue;
		}

		if (opacityNameValue != null && opacityNameValue.length() > 0)
		{
			opacityName = opacityNameValue;
		}

		if (fillRuleValue != null && fillRuleValue.length() > 0)
		{
			fillRule = EnumUtil.parseFillRule(fillRuleValue);
		}

		if (strokeValue != null && strokeValue.length() > 0)
		{
			stroke = EnumUtil.parseStrokeStyle(strokeValue);
		}

		if (strokeDashValue != null && strokeDashValue.length() > 0)
		{
			strokeDash = strokeDashValue;
		}

		if (strokeWidthValue != null && strokeWidthValue.length() > 0)
		{
			// Stroke width becomes a Size object while the stroke colour and opacity just below
			// stay plain strings.
			strokeWidth = new Size(strokeWidthValue);
		}

		if (strokeColorValue != null && strokeColorValue.length() > 0)
		{
			strokeColor = strokeColorValue;
		}

		if (strokeOpacityValue != null && strokeOpacityValue.length() > 0)
		{
			strokeOpacity = strokeOpacityValue;
		}

		if (strokeLineJoinValue != null && strokeLineJoinValue.length() > 0)
		{
			strokeLineJoin = EnumUtil.parseStrokeLineJoin(strokeLineJoinValue);
		}

		if (markerStartValue != null && markerStartValue.length() > 0)
		{
			markerStart = markerStartValue;
		}

		if (markerEndValue != null && markerEndValue.length() > 0)
		{
			markerEnd = markerEndValue;
		}

		if (markerStartWidthValue != null && markerStartWidthValue.length() > 0)
		{
			markerStartWidth = new Size(markerStartWidthValue);
		}

		if (markerEndWidthValue != null && markerEndWidthValue.length() > 0)
		{
			markerEndWidth = new Size(markerEndWidthValue);
		}

		if (markerStartCenterValue != null && markerStartCenterValue.length() > 0)
		{
			markerStartCenter = Util.parseBoolean(markerStartCenterValue);
		}

		if (markerEndCenterValue != null && markerEndCenterValue.length() > 0)
		{
			markerEndCenter = Util.parseBoolean(markerEndCenterValue);
		}

		if (textAreaHorizontalAlignmentValue != null && textAreaHorizontalAlignmentValue.length() > 0)
		{
			textAreaHorizontalAlignment = EnumUtil.parseTextAreaHorizontalAlignment(textAreaHorizontalAlignmentValue);
		}

		if (textAreaVerticalAlignmentValue != null && textAreaVerticalAlignmentValue.length() > 0)
		{
			textAreaVerticalAlignment = EnumUtil.parseTextAreaVerticalAlignment(textAreaVerticalAlignmentValue);
		}

		if (autoGrowWidthValue != null && autoGrowWidthValue.length() > 0)
		{
			// Kept as the raw string, so its value is not interpreted as a boolean here.
			autoGrowWidth = autoGrowWidthValue;
		}

		if (autoGrowHeightValue != null && autoGrowHeightValue.length() > 0)
		{
			autoGrowHeight = autoGrowHeightValue;
		}

		if (fitToSizeValue != null && fitToSizeValue.length() > 0)
		{
			fitToSize = fitToSizeValue;
		}

		if (wordWrapValue != null && wordWrapValue.length() > 0)
		{
			wordWrap = EnumUtil.parseWordWrapType(wordWrapValue);
		}

		if (minWidthValue != null && minWidthValue.length() > 0)
		{
			minWidth = new Size(minWidthValue);
		}

		if (minHeightValue != null && minHeightValue.length() > 0)
		{
			minHeight = new Size(minHeightValue);
		}

		if (maxWidthValue != null && maxWidthValue.length() > 0)
		{
			maxWidth = new Size(maxWidthValue);
		}

		if (maxHeightValue != null && maxHeightValue.length() > 0)
		{
			maxHeight = new Size(maxHeightValue);
		}

		if (marginValue != null && marginValue.length() > 0)
		{
			// The shorthand margin is parsed on its own; the side margins that follow do not read
			// from it or change it.
			margin = new Size(marginValue);
		}

		if (leftMarginValue != null && leftMarginValue.length() > 0)
		{
			leftMargin = new Size(leftMarginValue);
		}

		if (rightMarginValue != null && rightMarginValue.length() > 0)
		{
			rightMargin = new Size(rightMarginValue);
		}

		if (topMarginValue != null && topMarginValue.length() > 0)
		{
			topMargin = new Size(topMarginValue);
		}

		if (bottomMarginValue != null && bottomMarginValue.length() > 0)
		{
			bottomMargin = new Size(bottomMarginValue);
		}

		if (paddingValue != null && paddingValue.length() > 0)
		{
			padding = new Size(paddingValue);
		}

		if (leftPaddingValue != null && leftPaddingValue.length() > 0)
		{
			leftPadding = new Size(leftPaddingValue);
		}

		if (rightPaddingValue != null && rightPaddingValue.length() > 0)
		{
			rightPadding = new Size(rightPaddingValue);
		}

		if (topPaddingValue != null && topPaddingValue.length() > 0)
		{
			topPadding = new Size(topPaddingValue);
		}

		if (bottomPaddingValue != null && bottomPaddingValue.length() > 0)
		{
			bottomPadding = new Size(bottomPaddingValue);
		}

		if (borderValue != null && borderValue.length() > 0)
		{
			// The Border constructor receives the full attribute text, for example a width, style
			// and colour together, and does its own parsing.
			border = new Border(borderValue);
		}

		if (leftBorderValue != null && leftBorderValue.length() > 0)
		{
			leftBorder = new Border(leftBorderValue);
		}

		if (rightBorderValue != null && rightBorderValue.length() > 0)
		{
			rightBorder = new Border(rightBorderValue);
		}

		if (topBorderValue != null && topBorderValue.length() > 0)
		{
			topBorder = new Border(topBorderValue);
		}

		if (bottomBorderValue != null && bottomBorderValue.length() > 0)
		{
			bottomBorder = new Border(bottomBorderValue);
		}

		if (backgroundColorValue != null && backgroundColorValue.length() > 0)
		{
			backgroundColor = backgroundColorValue;
		}

		if (backgroundTransparencyValue != null && backgroundTransparencyValue.length() > 0)
		{
			backgroundTransparency = backgroundTransparencyValue;
		}

		if (shadowValue != null && shadowValue.length() > 0)
		{
			// The style:shadow value is stored as text, while the draw:shadow value just below
			// goes through EnumUtil into shadowVisibility.
			shadow = shadowValue;
		}

		if (shadowVisibilityValue != null && shadowVisibilityValue.length() > 0)
		{
			shadowVisibility = EnumUtil.parseShadowVisibility(shadowVisibilityValue);
		}

		if (shadowOffsetXValue != null && shadowOffsetXValue.length() > 0)
		{
			shadowOffsetX = new Size(shadowOffsetXValue);
		}

		if (shadowOffsetYValue != null && shadowOffsetYValue.length() > 0)
		{
			shadowOffsetY = new Size(shadowOffsetYValue);
		}

		if (shadowColorValue != null && shadowColorValue.length() > 0)
		{
			shadowColor = shadowColorValue;
		}

		if (shadowOpacityValue != null && shadowOpacityValue.length() > 0)
		{
			shadowOpacity = shadowOpacityValue;
		}

		if (wrapValue != null && wrapValue.length() > 0)
		{
			wrap = EnumUtil.parseWrapType(wrapValue);
		}

		if (wrapContourValue != null && wrapContourValue.length() > 0)
		{
			wrapContour = Util.parseBoolean(wrapContourValue);
		}

		// Matching uses equals, so it is exact and case-sensitive: "full" gives FULL, "outside"
		// gives OUTSIDE, and any other text, empty included, leaves NONE, which drops the
		// attribute on output.
		if (wrapContourModeValue != null && wrapContourModeValue.equals("full"))
		{
			wrapContourMode = WrapContourMode.FULL;
		}
		else if (wrapContourModeValue != null && wrapContourModeValue.equals("outside"))
		{
			wrapContourMode = WrapContourMode.OUTSIDE;
		}

		if (wrapDynamicThresholdValue != null && wrapDynamicThresholdValue.length() > 0)
		{
			wrapDynamicThreshold = new Size(wrapDynamicThresholdValue);
		}

		if (numberWrappedParagraphsValue != null && numberWrappedParagraphsValue.length() > 0)
		{
			numberWrappedParagraphs = numberWrappedParagraphsValue;
		}

		if (runThroughValue != null && runThroughValue.length() > 0)
		{
			runThrough = EnumUtil.parseRunThrough(runThroughValue);
		}

		if (wrapInfluenceOnPositionValue != null && wrapInfluenceOnPositionValue.length() > 0)
		{
			wrapInfluenceOnPosition = EnumUtil.parseWrapInfluence(wrapInfluenceOnPositionValue);
		}

		if (horizontalPositionValue != null && horizontalPositionValue.length() > 0)
		{
			horizontalPosition = EnumUtil.parseHorizontalPosition(horizontalPositionValue);
		}

		if (horizontalRelationValue != null && horizontalRelationValue.length() > 0)
		{
			horizontalRelation = EnumUtil.parseHorizontalRelation(horizontalRelationValue);
		}

		if (verticalPositionValue != null && verticalPositionValue.length() > 0)
		{
			verticalPosition = EnumUtil.parseVerticalPosition(verticalPositionValue);
		}

		if (verticalRelationValue != null && verticalRelationValue.length() > 0)
		{
			verticalRelation = EnumUtil.parseVerticalRelation(verticalRelationValue);
		}

		if (flowWithTextValue != null && flowWithTextValue.length() > 0)
		{
			flowWithText = Util.parseBoolean(flowWithTextValue);
		}

		if (protectValue != null && protectValue.length() > 0)
		{
			protect = EnumUtil.parseProtectType(protectValue);
		}

		if (printContentValue != null && printContentValue.length() > 0)
		{
			// Reading "false" stores false, which toString writes back as
			// style:print-content="false"; reading "true" matches the default and the attribute is
			// then left out.
			printContent = Util.parseBoolean(printContentValue);
		}

		if (editableValue != null && editableValue.length() > 0)
		{
			editable = Util.parseBoolean(editableValue);
		}

		if (mirrorValue != null && mirrorValue.length() > 0)
		{
			mirror = mirrorValue;
		}

		if (clipValue != null && clipValue.length() > 0)
		{
			clip = clipValue;
		}

		if (writingModeValue != null && writingModeValue.length() > 0)
		{
			writingMode = EnumUtil.parseWritingMode(writingModeValue);
		}

		if (colorModeValue != null && colorModeValue.length() > 0)
		{
			colorMode = EnumUtil.parseColorMode(colorModeValue);
		}

		if (colorInversionValue != null && colorInversionValue.length() > 0)
		{
			colorInversion = Util.parseBoolean(colorInversionValue);
		}

		if (luminanceValue != null && luminanceValue.length() > 0)
		{
			luminance = luminanceValue;
		}

		if (contrastValue != null && contrastValue.length() > 0)
		{
			contrast = contrastValue;
		}

		if (gammaValue != null && gammaValue.length() > 0)
		{
			gamma = gammaValue;
		}

		if (redValue != null && redValue.length() > 0)
		{
			red = redValue;
		}

		if (greenValue != null && greenValue.length() > 0)
		{
			green = greenValue;
		}

		if (blueValue != null && blueValue.length() > 0)
		{
			blue = blueValue;
		}

		if (imageOpacityValue != null && imageOpacityValue.length() > 0)
		{
			imageOpacity = imageOpacityValue;
		}

		if (animationValue != null && animationValue.length() > 0)
		{
			animation = EnumUtil.parseAnimationType(animationValue);
		}

		if (animationDirectionValue != null && animationDirectionValue.length() > 0)
		{
			animationDirection = EnumUtil.parseAnimationDirection(animationDirectionValue);
		}

		if (animationStartInsideValue != null && animationStartInsideValue.length() > 0)
		{
			animationStartInside = Util.parseBoolean(animationStartInsideValue);
		}

		if (animationStopInsideValue != null && animationStopInsideValue.length() > 0)
		{
			animationStopInside = Util.parseBoolean(animationStopInsideValue);
		}

		if (animationRepeatValue != null && animationRepeatValue.length() > 0)
		{
			// A read "0" sets animationRepeat to 0, which is written back; only the unset value -1
			// is skipped.
			animationRepeat = Util.parseInteger(animationRepeatValue);
		}

		if (animationDelayValue != null && animationDelayValue.length() > 0)
		{
			animationDelay = animationDelayValue;
		}

		if (animationStepsValue != null && animationStepsValue.length() > 0)
		{
			animationSteps = animationStepsValue;
		}

		if (captionTypeValue != null && captionTypeValue.length() > 0)
		{
			captionType = EnumUtil.parseCaptionType(captionTypeValue);
		}

		if (captionAngleTypeValue != null && captionAngleTypeValue.length() > 0)
		{
			captionAngleType = EnumUtil.parseCaptionAngleType(captionAngleTypeValue);
		}

		if (captionAngleValue != null && captionAngleValue.length() > 0)
		{
			// The angle is parsed as an int; toString writes any value of 0 or more and leaves out
			// negative ones together with the -1 unset marker.
			captionAngle = Util.parseInteger(captionAngleValue);
		}

		if (captionGapValue != null && captionGapValue.length() > 0)
		{
			captionGap = new Size(captionGapValue);
		}

		if (captionEscapeDirectionValue != null && captionEscapeDirectionValue.length() > 0)
		{
			captionEscapeDirection = EnumUtil.parseCaptionEscapeDirection(captionEscapeDirectionValue);
		}

		if (captionEscapeValue != null && captionEscapeValue.length() > 0)
		{
			captionEscape = captionEscapeValue;
		}

		if (captionLineLengthValue != null && captionLineLengthValue.length() > 0)
		{
			captionLineLength = new Size(captionLineLengthValue);
		}

		if (captionFitLineLengthValue != null && captionFitLineLengthValue.length() > 0)
		{
			captionFitLineLength = Util.parseBoolean(captionFitLineLengthValue);
		}

		if (measureAlignmentValue != null && measureAlignmentValue.length() > 0)
		{
			measureAlignment = EnumUtil.parseMeasureHorizontalAlignment(measureAlignmentValue);
		}

		if (measureVerticalAlignmentValue != null && measureVerticalAlignmentValue.length() > 0)
		{
			measureVerticalAlignment = EnumUtil.parseMeasureVerticalAlignment(measureVerticalAlignmentValue);
		}

		if (unitValue != null && unitValue.length() > 0)
		{
			unit = EnumUtil.parseMeasureUnit(unitValue);
		}

		if (showUnitValue != null && showUnitValue.length() > 0)
		{
			showUnit = Util.parseBoolean(showUnitValue);
		}

		if (placingValue != null && placingValue.length() > 0)
		{
			placing = EnumUtil.parsePlacing(placingValue);
		}

		if (parallelValue != null && parallelValue.length() > 0)
		{
			// Works like printContent: an explicit "false" is kept and written back, an explicit
			// "true" equals the default and is not.
			parallel = Util.parseBoolean(parallelValue);
		}

		if (lineDistanceValue != null && lineDistanceValue.length() > 0)
		{
			lineDistance = new Size(lineDistanceValue);
		}

		if (guideOverhangValue != null && guideOverhangValue.length() > 0)
		{
			guideOverhang = new Size(guideOverhangValue);
		}

		if (guideDistanceValue != null && guideDistanceValue.length() > 0)
		{
			guideDistance = new Size(guideDistanceValue);
		}

		if (startGuideValue != null && startGuideValue.length() > 0)
		{
			startGuide = new Size(startGuideValue);
		}

		if (endGuideValue != null && endGuideValue.length() > 0)
		{
			endGuide = new Size(endGuideValue);
		}

		if (decimalPlacesValue != null && decimalPlacesValue.length() > 0)
		{
			decimalPlaces = Util.parseInteger(decimalPlacesValue);
		}

		// On entry the reader is still on the style:graphic-properties start tag, which matches
		// neither test below, so the first pass just moves on; every later event up to the
		// matching end tag is examined once.
		while (true)
		{
			// isStartElement is tested first so the name getters are only consulted on element
			// events, and the null checks keep the equals calls from running on a null name or
			// URI.
			if (reader.get().isStartElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("background-image") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				// The BackgroundImage constructor reads the child from the current reader
				// position. If several background-image children appear, each later one replaces
				// the earlier, so only the last is kept.
				backgroundImage = new BackgroundImage(reader);
			}

			// Only an end tag with local name graphic-properties in the style namespace stops the
			// loop, which leaves the reader on that tag as the constructor's contract requires.
			if (reader.get().isEndElement() && reader.get().getLocalName() != null && reader.get().getNamespaceURI() != null && reader.get().getLocalName().equals("graphic-properties") && reader.get().getNamespaceURI().equals("urn:oasis:names:tc:opendocument:xmlns:style:1.0"))
			{
				break;
			}

			// Every other event, such as text or an unrecognised child element, is stepped over
			// without being stored, so such content is not written back by toString.
			reader.get().next();
		}
	}

	/**
	 * Size, Border and BackgroundImage values are cloned, so changing them on the copy leaves this
	 * object as it is. Enums, Strings and primitives are copied directly.
	 */
	@Override
	public GraphicProperties clone()
	{
		// The new instance starts with default values, and each assignment below overwrites one of
		// them. A field added to the class must also be copied here, or copies will carry its
		// default instead.
		GraphicProperties copy = new GraphicProperties();

		// Enum constants and Strings are shared by reference; Strings cannot be changed in Java,
		// so a String set on the copy never shows on this object.
		copy.fill = fill;
		copy.fillColor = fillColor;
		copy.secondaryFillColor = secondaryFillColor;
		copy.fillGradientName = fillGradientName;
		// Int fields are copied by value, so -1 stays the unset marker on the copy.
		copy.gradientStepCount = gradientStepCount;
		copy.fillHatchName = fillHatchName;
		copy.fillHatchSolid = fillHatchSolid;
		copy.fillImageName = fillImageName;
		copy.fillImageRenderingStyle = fillImageRenderingStyle;

		// The null check avoids calling clone on null, which would throw NullPointerException; a
		// null field is simply left at the copy's default, which is also null.
		if (fillImageWidth != null)
		{
			copy.fillImageWidth = fillImageWidth.clone();
		}

		if (fillImageHeight != null)
		{
			copy.fillImageHeight = fillImageHeight.clone();
		}

		copy.fillImageReferencePosition = fillImageReferencePosition;
		copy.opacity = opacity;
		copy.opacityName = opacityName;
		copy.fillRule = fillRule;
		copy.stroke = stroke;
		copy.strokeDash = strokeDash;

		if (strokeWidth != null)
		{
			copy.strokeWidth = strokeWidth.clone();
		}

		copy.strokeColor = strokeColor;
		copy.strokeOpacity = strokeOpacity;
		copy.strokeLineJoin = strokeLineJoin;
		copy.markerStart = markerStart;
		copy.markerEnd = markerEnd;

		if (markerStartWidth != null)
		{
			copy.markerStartWidth = markerStartWidth.clone();
		}

		if (markerEndWidth != null)
		{
			copy.markerEndWidth = markerEndWidth.clone();
		}

		copy.markerStartCenter = markerStartCenter;
		copy.markerEndCenter = markerEndCenter;
		copy.textAreaHorizontalAlignment = textAreaHorizontalAlignment;
		copy.textAreaVerticalAlignment = textAreaVerticalAlignment;
		copy.autoGrowWidth = autoGrowWidth;
		copy.autoGrowHeight = autoGrowHeight;
		copy.fitToSize = fitToSize;
		copy.wordWrap = wordWrap;

		if (minWidth != null)
		{
			copy.minWidth = minWidth.clone();
		}

		if (minHeight != null)
		{
			copy.minHeight = minHeight.clone();
		}

		if (maxWidth != null)
		{
			copy.maxWidth = maxWidth.clone();
		}

		if (maxHeight != null)
		{
			copy.maxHeight = maxHeight.clone();
		}

		if (margin != null)
		{
			copy.margin = margin.clone();
		}

		if (leftMargin != null)
		{
			copy.leftMargin = leftMargin.clone();
		}

		if (rightMargin != null)
		{
			copy.rightMargin = rightMargin.clone();
		}

		if (topMargin != null)
		{
			copy.topMargin = topMargin.clone();
		}

		if (bottomMargin != null)
		{
			copy.bottomMargin = bottomMargin.clone();
		}

		if (padding != null)
		{
			copy.padding = padding.clone();
		}

		if (leftPadding != null)
		{
			copy.leftPadding = leftPadding.clone();
		}

		if (rightPadding != null)
		{
			copy.rightPadding = rightPadding.clone();
		}

		if (topPadding != null)
		{
			copy.topPadding = topPadding.clone();
		}

		if (bottomPadding != null)
		{
			copy.bottomPadding = bottomPadding.clone();
		}

		if (border != null)
		{
			// Borders are cloned through Border.clone, the same way the Size fields use
			// Size.clone.
			copy.border = border.clone();
		}

		if (leftBorder != null)
		{
			copy.leftBorder = leftBorder.clone();
		}

		if (rightBorder != null)
		{
			copy.rightBorder = rightBorder.clone();
		}

		if (topBorder != null)
		{
			copy.topBorder = topBorder.clone();
		}

		if (bottomBorder != null)
		{
			copy.bottomBorder = bottomBorder.clone();
		}

		copy.backgroundColor = backgroundColor;
		copy.backgroundTransparency = backgroundTransparency;
		copy.shadow = shadow;
		copy.shadowVisibility = shadowVisibility;

		if (shadowOffsetX != null)
		{
			copy.shadowOffsetX = shadowOffsetX.clone();
		}

		if (shadowOffsetY != null)
		{
			copy.shadowOffsetY = shadowOffsetY.clone();
		}

		copy.shadowColor = shadowColor;
		copy.shadowOpacity = shadowOpacity;
		copy.wrap = wrap;
		copy.wrapContour = wrapContour;
		copy.wrapContourMode = wrapContourMode;

		if (wrapDynamicThreshold != null)
		{
			copy.wrapDynamicThreshold = wrapDynamicThreshold.clone();
		}

		copy.numberWrappedParagraphs = numberWrappedParagraphs;
		copy.runThrough = runThrough;
		copy.wrapInfluenceOnPosition = wrapInfluenceOnPosition;
		copy.horizontalPosition = horizontalPosition;
		copy.horizontalRelation = horizontalRelation;
		copy.verticalPosition = verticalPosition;
		copy.verticalRelation = verticalRelation;
		copy.flowWithText = flowWithText;
		copy.protect = protect;
		// printContent has to be copied even though it often holds the default: the copy starts at
		// true, so a false value would otherwise be lost.
		copy.printContent = printContent;
		copy.editable = editable;
		copy.mirror = mirror;
		copy.clip = clip;
		copy.writingMode = writingMode;
		copy.colorMode = colorMode;
		copy.colorInversion = colorInversion;
		copy.luminance = luminance;
		copy.contrast = contrast;
		copy.gamma = gamma;
		copy.red = red;
		copy.green = green;
		copy.blue = blue;
		copy.imageOpacity = imageOpacity;
		copy.animation = animation;
		copy.animationDirection = animationDirection;
		copy.animationStartInside = animationStartInside;
		copy.animationStopInside = animationStopInside;
		copy.animationRepeat = animationRepeat;
		copy.animationDelay = animationDelay;
		copy.animationSteps = animationSteps;
		copy.captionType = captionType;
		copy.captionAngleType = captionAngleType;
		copy.captionAngle = captionAngle;

		if (captionGap != null)
		{
			copy.captionGap = captionGap.clone();
		}

		copy.captionEscapeDirection = captionEscapeDirection;
		copy.captionEscape = captionEscape;

		if (captionLineLength != null)
		{
			copy.captionLineLength = captionLineLength.clone();
		}

		copy.captionFitLineLength = captionFitLineLength;
		copy.measureAlignment = measureAlignment;
		copy.measureVerticalAlignment = measureVerticalAlignment;
		copy.unit = unit;
		copy.showUnit = showUnit;
		copy.placing = placing;
		// As with printContent, a false parallel value only reaches the copy through this
		// assignment, since the copy starts at true.
		copy.parallel = parallel;

		if (lineDistance != null)
		{
			copy.lineDistance = lineDistance.clone();
		}

		if (guideOverhang != null)
		{
			copy.guideOverhang = guideOverhang.clone();
		}

		if (guideDistance != null)
		{
			copy.guideDistance = guideDistance.clone();
		}

		if (startGuide != null)
		{
			copy.startGuide = startGuide.clone();
		}

		if (endGuide != null)
		{
			copy.endGuide = endGuide.clone();
		}

		copy.decimalPlaces = decimalPlaces;

		if (backgroundImage != null)
		{
			// The background image child is cloned too, so replacing or changing it on the copy
			// does not alter this object.
			copy.backgroundImage = backgroundImage.clone();
		}

		return copy;
	}

	/**
	 * Attributes that are unset are left out. With nothing set the result is exactly
	 * "<style:graphic-properties/>", which isEmpty recognises.
	 */
	@Override
	public String toString()
	{
		// Attributes are appended in the fixed order of this method, not the order they had in the
		// input, so reading and writing back can reorder attributes while keeping their values.
		String attributes = "";

		if (fill != FillStyle.NONE)
		{
			// The enum overload of EnumUtil.parseFillStyle supplies the attribute text; this
			// pattern repeats for every enum field below.
			attributes += " draw:fill=\"" + EnumUtil.parseFillStyle(fill) + "\"";
		}

		if (fillColor != null)
		{
			// String fields pass through Util.encodeEscapeCharacters before being placed between
			// double quotes; Size, Border and int values are inserted without it, using their own
			// string forms.
			attributes += " draw:fill-color=\"" + Util.encodeEscapeCharacters(fillColor) + "\"";
		}

		if (secondaryFillColor != null)
		{
			attributes += " draw:secondary-fill-color=\"" + Util.encodeEscapeCharacters(secondaryFillColor) + "\"";
		}

		if (fillGradientName != null)
		{
			attributes += " draw:fill-gradient-name=\"" + Util.encodeEscapeCharacters(fillGradientName) + "\"";
		}

		if (gradientStepCount >= 0)
		{
			// For example a gradientStepCount of 0 appends draw:gradient-step-count="0", while the
			// unset value -1 appends nothing.
			attributes += " draw:gradient-step-count=\"" + gradientStepCount + "\"";
		}

		if (fillHatchName != null)
		{
			attributes += " draw:fill-hatch-name=\"" + Util.encodeEscapeCharacters(fillHatchName) + "\"";
		}

		if (fillHatchSolid)
		{
			// Flags whose default is false are only ever written as the literal "true".
			attributes += " draw:fill-hatch-solid=\"true\"";
		}

		if (fillImageName != null)
		{
			attributes += " draw:fill-image-name=\"" + Util.encodeEscapeCharacters(fillImageName) + "\"";
		}

		if (fillImageRenderingStyle != FillImageRenderingStyle.NONE)
		{
			// Written under the style prefix, matching the style:repeat attribute the parser reads
			// it from.
			attributes += " style:repeat=\"" + EnumUtil.parseFillImageRenderingStyle(fillImageRenderingStyle) + "\"";
		}

		if (fillImageWidth != null)
		{
			// Size values are written with Size.toString and not escaped.
			attributes += " draw:fill-image-width=\"" + fillImageWidth.toString() + "\"";
		}

		if (fillImageHeight != null)
		{
			attributes += " draw:fill-image-height=\"" + fillImageHeight.toString() + "\"";
		}

		if (fillImageReferencePosition != FillImageReferencePosition.NONE)
		{
			attributes += " draw:fill-image-ref-point=\"" + EnumUtil.parseFillImageReferencePosition(fillImageReferencePosition) + "\"";
		}

		if (opacity != null)
		{
			attributes += " draw:opacity=\"" + Util.encodeEscapeCharacters(opacity) + "\"";
		}

		if (opacityName != null)
		{
			attributes += " draw:opacity-name=\"" + Util.encodeEscapeCharacters(opacityName) + "\"";
		}

		if (fillRule != FillRule.NONE)
		{
			// The fill rule keeps the svg prefix it was read with.
			attributes += " svg:fill-rule=\"" + EnumUtil.parseFillRule(fillRule) + "\"";
		}

		if (stroke != StrokeStyle.NONE)
		{
			attributes += " draw:stroke=\"" + EnumUtil.parseStrokeStyle(stroke) + "\"";
		}

		if (strokeDash != null)
		{
			attributes += " draw:stroke-dash=\"" + Util.encodeEscapeCharacters(strokeDash) + "\"";
		}

		if (strokeWidth != null)
		{
			attributes += " svg:stroke-width=\"" + strokeWidth.toString() + "\"";
		}

		if (strokeColor != null)
		{
			attributes += " svg:stroke-color=\"" + Util.encodeEscapeCharacters(strokeColor) + "\"";
		}

		if (strokeOpacity != null)
		{
			attributes += " svg:stroke-opacity=\"" + Util.encodeEscapeCharacters(strokeOpacity) + "\"";
		}

		if (strokeLineJoin != StrokeLineJoin.NONE)
		{
			attributes += " draw:stroke-linejoin=\"" + EnumUtil.parseStrokeLineJoin(strokeLineJoin) + "\"";
		}

		if (markerStart != null)
		{
			attributes += " draw:marker-start=\"" + Util.encodeEscapeCharacters(markerStart) + "\"";
		}

		if (markerEnd != null)
		{
			attributes += " draw:marker-end=\"" + Util.encodeEscapeCharacters(markerEnd) + "\"";
		}

		if (markerStartWidth != null)
		{
			attributes += " draw:marker-start-width=\"" + markerStartWidth.toString() + "\"";
		}

		if (markerEndWidth != null)
		{
			attributes += " draw:marker-end-width=\"" + markerEndWidth.toString() + "\"";
		}

		if (markerStartCenter)
		{
			attributes += " draw:marker-start-center=\"true\"";
		}

		if (markerEndCenter)
		{
			attributes += " draw:marker-end-center=\"true\"";
		}

		if (textAreaHorizontalAlignment != TextAreaHorizontalAlignment.NONE)
		{
			attributes += " draw:textarea-horizontal-align=\"" + EnumUtil.parseTextAreaHorizontalAlignment(textAreaHorizontalAlignment) + "\"";
		}

		if (textAreaVerticalAlignment != TextAreaVerticalAlignment.NONE)
		{
			attributes += " draw:textarea-vertical-align=\"" + EnumUtil.parseTextAreaVerticalAlignment(textAreaVerticalAlignment) + "\"";
		}

		if (autoGrowWidth != null)
		{
			attributes += " draw:auto-grow-width=\"" + Util.encodeEscapeCharacters(autoGrowWidth) + "\"";
		}

		if (autoGrowHeight != null)
		{
			attributes += " draw:auto-grow-height=\"" + Util.encodeEscapeCharacters(autoGrowHeight) + "\"";
		}

		if (fitToSize != null)
		{
			attributes += " draw:fit-to-size=\"" + Util.encodeEscapeCharacters(fitToSize) + "\"";
		}

		if (wordWrap != WordWrapType.NONE)
		{
			// Written as fo:wrap-option, the same attribute the parser reads into wordWrap.
			attributes += " fo:wrap-option=\"" + EnumUtil.parseWordWrapType(wordWrap) + "\"";
		}

		if (minWidth != null)
		{
			attributes += " fo:min-width=\"" + minWidth.toString() + "\"";
		}

		if (minHeight != null)
		{
			attributes += " fo:min-height=\"" + minHeight.toString() + "\"";
		}

		if (maxWidth != null)
		{
			attributes += " fo:max-width=\"" + maxWidth.toString() + "\"";
		}

		if (maxHeight != null)
		{
			attributes += " fo:max-height=\"" + maxHeight.toString() + "\"";
		}

		if (margin != null)
		{
			// If both margin and leftMargin are set, both fo:margin and fo:margin-left are
			// written, the shorthand first.
			attributes += " fo:margin=\"" + margin.toString() + "\"";
		}

		if (leftMargin != null)
		{
			attributes += " fo:margin-left=\"" + leftMargin.toString() + "\"";
		}

		if (rightMargin != null)
		{
			attributes += " fo:margin-right=\"" + rightMargin.toString() + "\"";
		}

		if (topMargin != null)
		{
			attributes += " fo:margin-top=\"" + topMargin.toString() + "\"";
		}

		if (bottomMargin != null)
		{
			attributes += " fo:margin-bottom=\"" + bottomMargin.toString() + "\"";
		}

		if (padding != null)
		{
			attributes += " fo:padding=\"" + padding.toString() + "\"";
		}

		if (leftPadding != null)
		{
			attributes += " fo:padding-left=\"" + leftPadding.toString() + "\"";
		}

		if (rightPadding != null)
		{
			attributes += " fo:padding-right=\"" + rightPadding.toString() + "\"";
		}

		if (topPadding != null)
		{
			attributes += " fo:padding-top=\"" + topPadding.toString() + "\"";
		}

		if (bottomPadding != null)
		{
			attributes += " fo:padding-bottom=\"" + bottomPadding.toString() + "\"";
		}

		if (border != null)
		{
			// Border text comes from Border.toString and is inserted without escaping.
			attributes += " fo:border=\"" + border.toString() + "\"";
		}

		if (leftBorder != null)
		{
			attributes += " fo:border-left=\"" + leftBorder.toString() + "\"";
		}

		if (rightBorder != null)
		{
			attributes += " fo:border-right=\"" + rightBorder.toString() + "\"";
		}

		if (topBorder != null)
		{
			attributes += " fo:border-top=\"" + topBorder.toString() + "\"";
		}

		if (bottomBorder != null)
		{
			attributes += " fo:border-bottom=\"" + bottomBorder.toString() + "\"";
		}

		if (backgroundColor != null)
		{
			attributes += " fo:background-color=\"" + Util.encodeEscapeCharacters(backgroundColor) + "\"";
		}

		if (backgroundTransparency != null)
		{
			// Written with the style prefix, matching where the parser finds it, while the
			// background colour just above uses fo.
			attributes += " style:background-transparency=\"" + Util.encodeEscapeCharacters(backgroundTransparency) + "\"";
		}

		if (shadow != null)
		{
			// style:shadow and draw:shadow are two separate attributes, so either, both or neither
			// may appear in the output.
			attributes += " style:shadow=\"" + Util.encodeEscapeCharacters(shadow) + "\"";
		}

		if (shadowVisibility != ShadowVisibility.NONE)
		{
			attributes += " draw:shadow=\"" + EnumUtil.parseShadowVisibility(shadowVisibility) + "\"";
		}

		if (shadowOffsetX != null)
		{
			attributes += " draw:shadow-offset-x=\"" + shadowOffsetX.toString() + "\"";
		}

		if (shadowOffsetY != null)
		{
			attributes += " draw:shadow-offset-y=\"" + shadowOffsetY.toString() + "\"";
		}

		if (shadowColor != null)
		{
			attributes += " draw:shadow-color=\"" + Util.encodeEscapeCharacters(shadowColor) + "\"";
		}

		if (shadowOpacity != null)
		{
			attributes += " draw:shadow-opacity=\"" + Util.encodeEscapeCharacters(shadowOpacity) + "\"";
		}

		if (wrap != WrapType.NONE)
		{
			attributes += " style:wrap=\"" + EnumUtil.parseWrapType(wrap) + "\"";
		}

		if (wrapContour)
		{
			attributes += " style:wrap-contour=\"true\"";
		}

		if (wrapContourMode != WrapContourMode.NONE)
		{
			// NONE is excluded by the test, so FULL writes "full" and any other value writes
			// "outside", matching the two strings the parser accepts.
			attributes += " style:wrap-contour-mode=\"" + (wrapContourMode == WrapContourMode.FULL ? "full" : "outside") + "\"";
		}

		if (wrapDynamicThreshold != null)
		{
			attributes += " style:wrap-dynamic-threshold=\"" + wrapDynamicThreshold.toString() + "\"";
		}

		if (numberWrappedParagraphs != null)
		{
			attributes += " style:number-wrapped-paragraphs=\"" + Util.encodeEscapeCharacters(numberWrappedParagraphs) + "\"";
		}

		if (runThrough != RunThrough.NONE)
		{
			attributes += " style:run-through=\"" + EnumUtil.parseRunThrough(runThrough) + "\"";
		}

		if (wrapInfluenceOnPosition != WrapInfluence.NONE)
		{
			attributes += " draw:wrap-influence-on-position=\"" + EnumUtil.parseWrapInfluence(wrapInfluenceOnPosition) + "\"";
		}

		if (horizontalPosition != HorizontalPosition.NONE)
		{
			attributes += " style:horizontal-pos=\"" + EnumUtil.parseHorizontalPosition(horizontalPosition) + "\"";
		}

		if (horizontalRelation != HorizontalRelation.NONE)
		{
			attributes += " style:horizontal-rel=\"" + EnumUtil.parseHorizontalRelation(horizontalRelation) + "\"";
		}

		if (verticalPosition != VerticalPosition.NONE)
		{
			attributes += " style:vertical-pos=\"" + EnumUtil.parseVerticalPosition(verticalPosition) + "\"";
		}

		if (verticalRelation != VerticalRelation.NONE)
		{
			attributes += " style:vertical-rel=\"" + EnumUtil.parseVerticalRelation(verticalRelation) + "\"";
		}

		if (flowWithText)
		{
			attributes += " style:flow-with-text=\"true\"";
		}

		if (protect != ProtectType.NONE)
		{
			attributes += " style:protect=\"" + EnumUtil.parseProtectType(protect) + "\"";
		}

		if (!printContent)
		{
			// The reverse of the other flags: the attribute appears only when printContent is
			// false, written as the literal "false".
			attributes += " style:print-content=\"false\"";
		}

		if (editable)
		{
			attributes += " style:editable=\"true\"";
		}

		if (mirror != null)
		{
			attributes += " style:mirror=\"" + Util.encodeEscapeCharacters(mirror) + "\"";
		}

		if (clip != null)
		{
			attributes += " fo:clip=\"" + Util.encodeEscapeCharacters(clip) + "\"";
		}

		if (writingMode != WritingMode.NONE)
		{
			attributes += " style:writing-mode=\"" + EnumUtil.parseWritingMode(writingMode) + "\"";
		}

		if (colorMode != ColorMode.NONE)
		{
			attributes += " draw:color-mode=\"" + EnumUtil.parseColorMode(colorMode) + "\"";
		}

		if (colorInversion)
		{
			attributes += " draw:color-inversion=\"true\"";
		}

		if (luminance != null)
		{
			attributes += " draw:luminance=\"" + Util.encodeEscapeCharacters(luminance) + "\"";
		}

		if (contrast != null)
		{
			attributes += " draw:contrast=\"" + Util.encodeEscapeCharacters(contrast) + "\"";
		}

		if (gamma != null)
		{
			attributes += " draw:gamma=\"" + Util.encodeEscapeCharacters(gamma) + "\"";
		}

		if (red != null)
		{
			attributes += " draw:red=\"" + Util.encodeEscapeCharacters(red) + "\"";
		}

		if (green != null)
		{
			attributes += " draw:green=\"" + Util.encodeEscapeCharacters(green) + "\"";
		}

		if (blue != null)
		{
			attributes += " draw:blue=\"" + Util.encodeEscapeCharacters(blue) + "\"";
		}

		if (imageOpacity != null)
		{
			attributes += " draw:image-opacity=\"" + Util.encodeEscapeCharacters(imageOpacity) + "\"";
		}

		if (animation != AnimationType.NONE)
		{
			// The animation attributes are written with the text prefix, matching the text
			// namespace they are read from.
			attributes += " text:animation=\"" + EnumUtil.parseAnimationType(animation) + "\"";
		}

		if (animationDirection != AnimationDirection.NONE)
		{
			attributes += " text:animation-direction=\"" + EnumUtil.parseAnimationDirection(animationDirection) + "\"";
		}

		if (animationStartInside)
		{
			attributes += " text:animation-start-inside=\"true\"";
		}

		if (animationStopInside)
		{
			attributes += " text:animation-stop-inside=\"true\"";
		}

		if (animationRepeat >= 0)
		{
			// For example an animationRepeat of 0 appends text:animation-repeat="0", while -1
			// appends nothing.
			attributes += " text:animation-repeat=\"" + animationRepeat + "\"";
		}

		if (animationDelay != null)
		{
			attributes += " text:animation-delay=\"" + Util.encodeEscapeCharacters(animationDelay) + "\"";
		}

		if (animationSteps != null)
		{
			attributes += " text:animation-steps=\"" + Util.encodeEscapeCharacters(animationSteps) + "\"";
		}

		if (captionType != CaptionType.NONE)
		{
			attributes += " draw:caption-type=\"" + EnumUtil.parseCaptionType(captionType) + "\"";
		}

		if (captionAngleType != CaptionAngleType.NONE)
		{
			attributes += " draw:caption-angle-type=\"" + EnumUtil.parseCaptionAngleType(captionAngleType) + "\"";
		}

		if (captionAngle >= 0)
		{
			// Only values of 0 or more are written, so an angle of 0 appears in the output.
			attributes += " draw:caption-angle=\"" + captionAngle + "\"";
		}

		if (captionGap != null)
		{
			attributes += " draw:caption-gap=\"" + captionGap.toString() + "\"";
		}

		if (captionEscapeDirection != CaptionEscapeDirection.NONE)
		{
			attributes += " draw:caption-escape-direction=\"" + EnumUtil.parseCaptionEscapeDirection(captionEscapeDirection) + "\"";
		}

		if (captionEscape != null)
		{
			attributes += " draw:caption-escape=\"" + Util.encodeEscapeCharacters(captionEscape) + "\"";
		}

		if (captionLineLength != null)
		{
			attributes += " draw:caption-line-length=\"" + captionLineLength.toString() + "\"";
		}

		if (captionFitLineLength)
		{
			attributes += " draw:caption-fit-line-length=\"true\"";
		}

		if (measureAlignment != MeasureHorizontalAlignment.NONE)
		{
			attributes += " draw:measure-align=\"" + EnumUtil.parseMeasureHorizontalAlignment(measureAlignment) + "\"";
		}

		if (measureVerticalAlignment != MeasureVerticalAlignment.NONE)
		{
			attributes += " draw:measure-vertical-align=\"" + EnumUtil.parseMeasureVerticalAlignment(measureVerticalAlignment) + "\"";
		}

		if (unit != MeasureUnit.NONE)
		{
			attributes += " draw:unit=\"" + EnumUtil.parseMeasureUnit(unit) + "\"";
		}

		if (showUnit)
		{
			attributes += " draw:show-unit=\"true\"";
		}

		if (placing != Placing.NONE)
		{
			attributes += " draw:placing=\"" + EnumUtil.parsePlacing(placing) + "\"";
		}

		if (!parallel)
		{
			// Written only as draw:parallel="false"; true is the default and produces no
			// attribute.
			attributes += " draw:parallel=\"false\"";
		}

		if (lineDistance != null)
		{
			attributes += " draw:line-distance=\"" + lineDistance.toString() + "\"";
		}

		if (guideOverhang != null)
		{
			attributes += " draw:guide-overhang=\"" + guideOverhang.toString() + "\"";
		}

		if (guideDistance != null)
		{
			attributes += " draw:guide-distance=\"" + guideDistance.toString() + "\"";
		}

		if (startGuide != null)
		{
			attributes += " draw:start-guide=\"" + startGuide.toString() + "\"";
		}

		if (endGuide != null)
		{
			attributes += " draw:end-guide=\"" + endGuide.toString() + "\"";
		}

		if (decimalPlaces >= 0)
		{
			// The last attribute in the fixed order; a decimalPlaces of 0 is written, -1 is not.
			attributes += " draw:decimal-places=\"" + decimalPlaces + "\"";
		}

		// The background image child makes the element non-empty, so it is only written
		// self-closing without it.
		if (backgroundImage == null)
		{
			// For example, with gradientStepCount 64 and editable true and everything else at its
			// default, the result is <style:graphic-properties draw:gradient-step-count="64"
			// style:editable="true"/>.
			return "<style:graphic-properties" + attributes + "/>";
		}

		// With a background image the element gets an explicit close tag around the
		// BackgroundImage markup; even with no attributes this result differs from the empty form,
		// so isEmpty returns false for it.
		return "<style:graphic-properties" + attributes + ">" + backgroundImage.toString() + "</style:graphic-properties>";
	}

	/**
	 * Must match what toString returns when nothing is set.
	 */
	static boolean isEmpty(String value)
	{
		// An exact, case-sensitive string comparison. The value must not be null, since calling
		// equals on null throws NullPointerException, and a string with any attribute, a child, or
		// different spacing returns false.
		return value.equals("<style:graphic-properties/>");
	}
}
