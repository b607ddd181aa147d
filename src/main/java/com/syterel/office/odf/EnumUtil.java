/*
 * Converts between the attribute text used in office documents and the library's enum types, with
 * one overloaded pair per enum: the String overload reads a token into a member, and the enum
 * overload writes a member back as its token. Most readers test the token with exact,
 * case-sensitive equals in a fixed chain, and null or unrecognised text drops to a fallback
 * member, most often NONE. Writers compare by reference with ==, so a null argument reaches the
 * fallback string, most often "none", instead of throwing. The class holds no state, and a written
 * value reads back unchanged only while both halves of a pair list the same tokens.
 */
package com.syterel.office.odf;

import com.syterel.office.odf.charts.ChartType;
import com.syterel.office.odf.charts.Dimension;
import com.syterel.office.odf.charts.GridType;
import com.syterel.office.odf.charts.LegendAlign;
import com.syterel.office.odf.charts.LegendExpansion;
import com.syterel.office.odf.charts.LegendPosition;
import com.syterel.office.odf.drawing.Alignment;
import com.syterel.office.odf.drawing.ConnectorType;
import com.syterel.office.odf.drawing.EscapeDirection;
import com.syterel.office.odf.drawing.Kind;
import com.syterel.office.odf.fields.ChapterDisplayType;
import com.syterel.office.odf.fields.DisplayType;
import com.syterel.office.odf.fields.FileNameDisplayType;
import com.syterel.office.odf.fields.PlaceholderType;
import com.syterel.office.odf.fields.SelectPage;
import com.syterel.office.odf.fields.TableType;
import com.syterel.office.odf.fields.TemplateNameDisplayType;
import com.syterel.office.odf.fields.VariableValueType;
import com.syterel.office.odf.forms.ButtonType;
import com.syterel.office.odf.forms.CheckBoxState;
import com.syterel.office.odf.forms.CommandType;
import com.syterel.office.odf.forms.FormPropertyValueType;
import com.syterel.office.odf.forms.ImageAlignment;
import com.syterel.office.odf.forms.ImagePosition;
import com.syterel.office.odf.forms.ListSourceType;
import com.syterel.office.odf.forms.NavigationMode;
import com.syterel.office.odf.forms.Orientation;
import com.syterel.office.odf.forms.TabCycle;
import com.syterel.office.odf.forms.VisualEffect;
import com.syterel.office.odf.styles.Adjustment;
import com.syterel.office.odf.styles.AnchorType;
import com.syterel.office.odf.styles.AnimationDirection;
import com.syterel.office.odf.styles.AnimationType;
import com.syterel.office.odf.styles.AxisLabelPosition;
import com.syterel.office.odf.styles.BorderModel;
import com.syterel.office.odf.styles.BorderStyle;
import com.syterel.office.odf.styles.Break;
import com.syterel.office.odf.styles.CaptionAngleType;
import com.syterel.office.odf.styles.CaptionEscapeDirection;
import com.syterel.office.odf.styles.CaptionType;
import com.syterel.office.odf.styles.CellProtectType;
import com.syterel.office.odf.styles.CellVerticalAlignment;
import com.syterel.office.odf.styles.ColorMode;
import com.syterel.office.odf.styles.ColumnSeparatorLineStyle;
import com.syterel.office.odf.styles.DashStyle;
import com.syterel.office.odf.styles.DataLabelNumber;
import com.syterel.office.odf.styles.Direction;
import com.syterel.office.odf.styles.DisplayFormat;
import com.syterel.office.odf.styles.FillImageReferencePosition;
import com.syterel.office.odf.styles.FillImageRenderingStyle;
import com.syterel.office.odf.styles.FillRule;
import com.syterel.office.odf.styles.FillStyle;
import com.syterel.office.odf.styles.FontPitch;
import com.syterel.office.odf.styles.FontRelief;
import com.syterel.office.odf.styles.FontStretch;
import com.syterel.office.odf.styles.FontStyleType;
import com.syterel.office.odf.styles.FontVariant;
import com.syterel.office.odf.styles.FontWeight;
import com.syterel.office.odf.styles.FormatSource;
import com.syterel.office.odf.styles.GenericFontFamily;
import com.syterel.office.odf.styles.GradientStyle;
import com.syterel.office.odf.styles.HatchStyle;
import com.syterel.office.odf.styles.HorizontalPosition;
import com.syterel.office.odf.styles.HorizontalRelation;
import com.syterel.office.odf.styles.KeepTogether;
import com.syterel.office.odf.styles.LabelArrangement;
import com.syterel.office.odf.styles.LabelFollowedBy;
import com.syterel.office.odf.styles.LabelPosition;
import com.syterel.office.odf.styles.LayoutGridMode;
import com.syterel.office.odf.styles.LineBreakType;
import com.syterel.office.odf.styles.LineMode;
import com.syterel.office.odf.styles.LineStyle;
import com.syterel.office.odf.styles.LineType;
import com.syterel.office.odf.styles.ListLevelPositionAndSpaceMode;
import com.syterel.office.odf.styles.MeasureHorizontalAlignment;
import com.syterel.office.odf.styles.MeasureUnit;
import com.syterel.office.odf.styles.MeasureVerticalAlignment;
import com.syterel.office.odf.styles.PageUsage;
import com.syterel.office.odf.styles.Placing;
import com.syterel.office.odf.styles.PrintOrientation;
import com.syterel.office.odf.styles.PrintPageOrder;
import com.syterel.office.odf.styles.ProtectType;
import com.syterel.office.odf.styles.PunctuationWrap;
import com.syterel.office.odf.styles.Repetition;
import com.syterel.office.odf.styles.RotationAlignment;
import com.syterel.office.odf.styles.RubyAlignment;
import com.syterel.office.odf.styles.RubyPosition;
import com.syterel.office.odf.styles.RunThrough;
import com.syterel.office.odf.styles.ScriptType;
import com.syterel.office.odf.styles.ShadowVisibility;
import com.syterel.office.odf.styles.SpreadMethod;
import com.syterel.office.odf.styles.StrokeLineJoin;
import com.syterel.office.odf.styles.StrokeStyle;
import com.syterel.office.odf.styles.StyleFamily;
import com.syterel.office.odf.styles.TabStopType;
import com.syterel.office.odf.styles.TableAlignment;
import com.syterel.office.odf.styles.TableCentering;
import com.syterel.office.odf.styles.TextAlignment;
import com.syterel.office.odf.styles.TextAlignmentLastLine;
import com.syterel.office.odf.styles.TextAlignmentSource;
import com.syterel.office.odf.styles.TextAreaHorizontalAlignment;
import com.syterel.office.odf.styles.TextAreaVerticalAlignment;
import com.syterel.office.odf.styles.TextAutospace;
import com.syterel.office.odf.styles.TextCombine;
import com.syterel.office.odf.styles.TextRotationScale;
import com.syterel.office.odf.styles.TextTransformation;
import com.syterel.office.odf.styles.TransliterationStyle;
import com.syterel.office.odf.styles.UnderlineStyle;
import com.syterel.office.odf.styles.UnderlineType;
import com.syterel.office.odf.styles.VerticalAlignment;
import com.syterel.office.odf.styles.VerticalGlyphOrientation;
import com.syterel.office.odf.styles.VerticalLineAlignment;
import com.syterel.office.odf.styles.VerticalPosition;
import com.syterel.office.odf.styles.VerticalRelation;
import com.syterel.office.odf.styles.WordWrapType;
import com.syterel.office.odf.styles.WrapInfluence;
import com.syterel.office.odf.styles.WrapType;
import com.syterel.office.odf.styles.WritingMode;

/**
 * The two halves of each pair sit next to each other. When an enum gains a member, extend both
 * halves: otherwise the new member writes as the fallback string, and its token reads as the
 * fallback member.
 */
public class EnumUtil
{
	/**
	 * Checks thirteen exact tokens. For example "bottom-right" returns BOTTOM_RIGHT, while
	 * "Bottom-Right" fails every test because equals is case-sensitive. Because every test is a
	 * whole-string match, the shorter "top" cannot capture "top-left", so reordering the branches
	 * changes no result.
	 */
	public static LabelPosition parseLabelPosition(String position)
	{
		if (position != null && position.equals("avoid-overlap"))
		{
			return LabelPosition.AVOID_OVERLAP;
		}
		else if (position != null && position.equals("bottom"))
		{
			return LabelPosition.BOTTOM;
		}
		else if (position != null && position.equals("bottom-left"))
		{
			return LabelPosition.BOTTOM_LEFT;
		}
		else if (position != null && position.equals("bottom-right"))
		{
			return LabelPosition.BOTTOM_RIGHT;
		}
		else if (position != null && position.equals("center"))
		{
			return LabelPosition.CENTER;
		}
		else if (position != null && position.equals("inside"))
		{
			return LabelPosition.INSIDE;
		}
		else if (position != null && position.equals("left"))
		{
			return LabelPosition.LEFT;
		}
		else if (position != null && position.equals("near-origin"))
		{
			return LabelPosition.NEAR_ORIGIN;
		}
		else if (position != null && position.equals("outside"))
		{
			return LabelPosition.OUTSIDE;
		}
		else if (position != null && position.equals("right"))
		{
			return LabelPosition.RIGHT;
		}
		else if (position != null && position.equals("top"))
		{
			return LabelPosition.TOP;
		}
		else if (position != null && position.equals("top-left"))
		{
			return LabelPosition.TOP_LEFT;
		}
		else if (position != null && position.equals("top-right"))
		{
			return LabelPosition.TOP_RIGHT;
		}
		
		// "none" has no branch of its own. It reaches NONE here along with null and any unknown
		// text, which matches the "none" the writer emits for NONE.
		return LabelPosition.NONE;
	}
	
	/**
	 * Emits the same thirteen tokens the reader tests, so each of those members survives a write
	 * followed by a read. NONE, null and any member not listed here give "none".
	 */
	public static String parseLabelPosition(LabelPosition position)
	{
		if (position == LabelPosition.AVOID_OVERLAP)
		{
			return "avoid-overlap";
		}
		else if (position == LabelPosition.BOTTOM)
		{
			return "bottom";
		}
		else if (position == LabelPosition.BOTTOM_LEFT)
		{
			return "bottom-left";
		}
		else if (position == LabelPosition.BOTTOM_RIGHT)
		{
			return "bottom-right";
		}
		else if (position == LabelPosition.CENTER)
		{
			return "center";
		}
		else if (position == LabelPosition.INSIDE)
		{
			return "inside";
		}
		else if (position == LabelPosition.LEFT)
		{
			return "left";
		}
		else if (position == LabelPosition.NEAR_ORIGIN)
		{
			return "near-origin";
		}
		else if (position == LabelPosition.OUTSIDE)
		{
			return "outside";
		}
		else if (position == LabelPosition.RIGHT)
		{
			return "right";
		}
		else if (position == LabelPosition.TOP)
		{
			return "top";
		}
		else if (position == LabelPosition.TOP_LEFT)
		{
			return "top-left";
		}
		else if (position == LabelPosition.TOP_RIGHT)
		{
			return "top-right";
		}
		
		return "none";
	}
	
	/**
	 * "value-and-percentage" is matched as one whole string, not as the two shorter tokens. For
	 * example "percentage value" matches nothing and returns NONE, as do null and "Value".
	 */
	public static DataLabelNumber parseDataLabelNumber(String number)
	{
		if (number != null && number.equals("percentage"))
		{
			return DataLabelNumber.PERCENTAGE;
		}
		else if (number != null && number.equals("value"))
		{
			return DataLabelNumber.VALUE;
		}
		else if (number != null && number.equals("value-and-percentage"))
		{
			return DataLabelNumber.VALUE_AND_PERCENTAGE;
		}
		
		return DataLabelNumber.NONE;
	}
	
	/**
	 * The three tokens written here are exactly the reader's three, so PERCENTAGE, VALUE and
	 * VALUE_AND_PERCENTAGE read back unchanged. NONE or null writes "none".
	 */
	public static String parseDataLabelNumber(DataLabelNumber number)
	{
		if (number == DataLabelNumber.PERCENTAGE)
		{
			return "percentage";
		}
		else if (number == DataLabelNumber.VALUE)
		{
			return "value";
		}
		else if (number == DataLabelNumber.VALUE_AND_PERCENTAGE)
		{
			return "value-and-percentage";
		}
		
		return "none";
	}
	
	/**
	 * "near-axis" and "near-axis-other-side" are separate exact matches, so the longer token is
	 * never read as NEAR_AXIS. "outside-start" and "outside-end" complete the four accepted
	 * tokens. Anything else gives NONE.
	 */
	public static AxisLabelPosition parseAxisLabelPosition(String position)
	{
		if (position != null && position.equals("near-axis"))
		{
			return AxisLabelPosition.NEAR_AXIS;
		}
		else if (position != null && position.equals("near-axis-other-side"))
		{
			return AxisLabelPosition.NEAR_AXIS_OTHER_SIDE;
		}
		else if (position != null && position.equals("outside-start"))
		{
			return AxisLabelPosition.OUTSIDE_START;
		}
		else if (position != null && position.equals("outside-end"))
		{
			return AxisLabelPosition.OUTSIDE_END;
		}
		
		return AxisLabelPosition.NONE;
	}
	
	/**
	 * Writes the reader's four tokens for the four named members. NONE, null or an unlisted member
	 * gives "none", which the reader turns back into NONE through its fallback.
	 */
	public static String parseAxisLabelPosition(AxisLabelPosition position)
	{
		if (position == AxisLabelPosition.NEAR_AXIS)
		{
			return "near-axis";
		}
		else if (position == AxisLabelPosition.NEAR_AXIS_OTHER_SIDE)
		{
			return "near-axis-other-side";
		}
		else if (position == AxisLabelPosition.OUTSIDE_START)
		{
			return "outside-start";
		}
		else if (position == AxisLabelPosition.OUTSIDE_END)
		{
			return "outside-end";
		}
		
		return "none";
	}
	
	/**
	 * Accepts "side-by-side", "stagger-even" and "stagger-odd". A bare "stagger" or a value in
	 * another case, such as "Stagger-Odd", falls through to NONE.
	 */
	public static LabelArrangement parseLabelArrangement(String arrangement)
	{
		if (arrangement != null && arrangement.equals("side-by-side"))
		{
			return LabelArrangement.SIDE_BY_SIDE;
		}
		else if (arrangement != null && arrangement.equals("stagger-even"))
		{
			return LabelArrangement.STAGGER_EVEN;
		}
		else if (arrangement != null && arrangement.equals("stagger-odd"))
		{
			return LabelArrangement.STAGGER_ODD;
		}
		
		return LabelArrangement.NONE;
	}
	
	/**
	 * Mirror of the arrangement reader, so a written SIDE_BY_SIDE, STAGGER_EVEN or STAGGER_ODD
	 * reads back as the same member. The fallback "none" covers NONE and null.
	 */
	public static String parseLabelArrangement(LabelArrangement arrangement)
	{
		if (arrangement == LabelArrangement.SIDE_BY_SIDE)
		{
			return "side-by-side";
		}
		else if (arrangement == LabelArrangement.STAGGER_EVEN)
		{
			return "stagger-even";
		}
		else if (arrangement == LabelArrangement.STAGGER_ODD)
		{
			return "stagger-odd";
		}
		
		return "none";
	}
	
	/**
	 * Only "x" and "y" are tested, and Z is the fallback. An explicit "z", a null attribute, an
	 * upper-case "X" and any stray text therefore all give Z, and the result cannot tell them
	 * apart.
	 */
	public static Dimension parseDimension(String dimension)
	{
		if (dimension != null && dimension.equals("x"))
		{
			return Dimension.X;
		}
		else if (dimension != null && dimension.equals("y"))
		{
			return Dimension.Y;
		}
		
		return Dimension.Z;
	}
	
	/**
	 * X writes "x" and Y writes "y". Z, null and any other member share the fallback "z", which
	 * the reader also maps to Z, so all three dimensions round-trip.
	 */
	public static String parseDimension(Dimension dimension)
	{
		if (dimension == Dimension.X)
		{
			return "x";
		}
		else if (dimension == Dimension.Y)
		{
			return "y";
		}
		
		return "z";
	}
	
	/**
	 * The only test is for "major". Everything else becomes MINOR, so "minor", null, "Major" and a
	 * misspelling such as "majr" give the same result.
	 */
	public static GridType parseGridType(String type)
	{
		if (type != null && type.equals("major"))
		{
			return GridType.MAJOR;
		}
		
		return GridType.MINOR;
	}
	
	/**
	 * MAJOR writes "major". Any other argument, null included, writes "minor", which the reader
	 * turns back into MINOR.
	 */
	public static String parseGridType(GridType type)
	{
		if (type == GridType.MAJOR)
		{
			return "major";
		}
		
		return "minor";
	}
	
	/**
	 * Every token carries the "chart:" prefix and has to include it. For example "chart:bar" gives
	 * BAR, but a bare "bar" fails all tests and lands on the SURFACE fallback. GANTT is the one
	 * member with two accepted spellings.
	 */
	public static ChartType parseChartType(String type)
	{
		if (type != null && type.equals("chart:area"))
		{
			return ChartType.AREA;
		}
		else if (type != null && type.equals("chart:bar"))
		{
			return ChartType.BAR;
		}
		else if (type != null && type.equals("chart:circle"))
		{
			return ChartType.CIRCLE;
		}
		else if (type != null && (type.equals("chart:gantt") || type.equals("chart:gant")))
		{
			// The wire value for GANTT is "chart:gantt" here and in the writer; the shorter
			// "chart:gant" is also read. Change both together, or a written GANTT will read back
			// as SURFACE.
			return ChartType.GANTT;
		}
		else if (type != null && type.equals("chart:line"))
		{
			return ChartType.LINE;
		}
		else if (type != null && type.equals("chart:radar"))
		{
			return ChartType.RADAR;
		}
		else if (type != null && type.equals("chart:ring"))
		{
			return ChartType.RING;
		}
		else if (type != null && type.equals("chart:scatter"))
		{
			return ChartType.SCATTER;
		}
		else if (type != null && type.equals("chart:stock"))
		{
			return ChartType.STOCK;
		}
				
		// SURFACE has no explicit test. "chart:surface", null and any unknown chart type all
		// arrive here.
		return ChartType.SURFACE;
	}
	
	/**
	 * Writes every member with the "chart:" prefix. SURFACE, null and unlisted members give
	 * "chart:surface", which the reader returns as SURFACE through its fallback, so all ten types
	 * round-trip.
	 */
	public static String parseChartType(ChartType type)
	{
		if (type == ChartType.AREA)
		{
			return "chart:area";
		}
		else if (type == ChartType.BAR)
		{
			return "chart:bar";
		}
		else if (type == ChartType.CIRCLE)
		{
			return "chart:circle";
		}
		else if (type == ChartType.GANTT)
		{
			return "chart:gantt";
		}
		else if (type == ChartType.LINE)
		{
			return "chart:line";
		}
		else if (type == ChartType.RADAR)
		{
			return "chart:radar";
		}
		else if (type == ChartType.RING)
		{
			return "chart:ring";
		}
		else if (type == ChartType.SCATTER)
		{
			return "chart:scatter";
		}
		else if (type == ChartType.STOCK)
		{
			return "chart:stock";
		}
				
		return "chart:surface";
	}
	
	/**
	 * Seven exact tokens. The token "category-and-value" maps to CATEGORY_VALUE. The first four
	 * tokens are the same ones the plain reference-format reader accepts, and the last three are
	 * found only here and in the caption sequence reader.
	 */
	public static SequenceReferenceFormat parseSequenceReferenceFormat(String format)
	{
		if (format != null && format.equals("page"))
		{
			return SequenceReferenceFormat.PAGE;
		}
		else if (format != null && format.equals("chapter"))
		{
			return SequenceReferenceFormat.CHAPTER;
		}
		else if (format != null && format.equals("direction"))
		{
			return SequenceReferenceFormat.DIRECTION;
		}
		else if (format != null && format.equals("text"))
		{
			return SequenceReferenceFormat.TEXT;
		}
		else if (format != null && format.equals("category-and-value"))
		{
			return SequenceReferenceFormat.CATEGORY_VALUE;
		}
		else if (format != null && format.equals("caption"))
		{
			return SequenceReferenceFormat.CAPTION;
		}
		else if (format != null && format.equals("value"))
		{
			return SequenceReferenceFormat.VALUE;
		}
		
		// Null, unknown text and the literal "none" all come here.
		return SequenceReferenceFormat.NONE;
	}
	
	/**
	 * Writes CATEGORY_VALUE as "category-and-value", the string the reader tests, so all seven
	 * named members read back unchanged. Everything else writes "none".
	 */
	public static String parseSequenceReferenceFormat(SequenceReferenceFormat format)
	{
		if (format == SequenceReferenceFormat.PAGE)
		{
			return "page";
		}
		else if (format == SequenceReferenceFormat.CHAPTER)
		{
			return "chapter";
		}
		else if (format == SequenceReferenceFormat.DIRECTION)
		{
			return "direction";
		}
		else if (format == SequenceReferenceFormat.TEXT)
		{
			return "text";
		}
		else if (format == SequenceReferenceFormat.CATEGORY_VALUE)
		{
			return "category-and-value";
		}
		else if (format == SequenceReferenceFormat.CAPTION)
		{
			return "caption";
		}
		else if (format == SequenceReferenceFormat.VALUE)
		{
			return "value";
		}
		
		return "none";
	}
	
	/**
	 * Seven positions are tested and BOTTOM_END is the fallback. "bottom-end" therefore reads as
	 * BOTTOM_END only by reaching the end, exactly as null or a misspelled position does.
	 */
	public static LegendPosition parseLegendPosition(String position)
	{
		if (position != null && position.equals("start"))
		{
			return LegendPosition.START;
		}
		else if (position != null && position.equals("end"))
		{
			return LegendPosition.END;
		}
		else if (position != null && position.equals("top"))
		{
			return LegendPosition.TOP;
		}
		else if (position != null && position.equals("bottom"))
		{
			return LegendPosition.BOTTOM;
		}
		else if (position != null && position.equals("top-start"))
		{
			return LegendPosition.TOP_START;
		}
		else if (position != null && position.equals("bottom-start"))
		{
			return LegendPosition.BOTTOM_START;
		}
		else if (position != null && position.equals("top-end"))
		{
			return LegendPosition.TOP_END;
		}
				
		return LegendPosition.BOTTOM_END;
	}
	
	/**
	 * BOTTOM_END, null and any unlisted member all write "bottom-end". The reader's fallback maps
	 * that string back to BOTTOM_END, so all eight positions survive a round trip.
	 */
	public static String parseLegendPosition(LegendPosition position)
	{
		if (position == LegendPosition.START)
		{
			return "start";
		}
		else if (position == LegendPosition.END)
		{
			return "end";
		}
		else if (position == LegendPosition.TOP)
		{
			return "top";
		}
		else if (position == LegendPosition.BOTTOM)
		{
			return "bottom";
		}
		else if (position == LegendPosition.TOP_START)
		{
			return "top-start";
		}
		else if (position == LegendPosition.BOTTOM_START)
		{
			return "bottom-start";
		}
		else if (position == LegendPosition.TOP_END)
		{
			return "top-end";
		}
				
		return "bottom-end";
	}
	
	/**
	 * Accepts "wide", "high", "balanced" and "custom". For example "Wide" or "narrow" matches none
	 * of the four and gives NONE.
	 */
	public static LegendExpansion parseLegendExpansion(String expansion)
	{
		if (expansion != null && expansion.equals("wide"))
		{
			return LegendExpansion.WIDE;
		}
		else if (expansion != null && expansion.equals("high"))
		{
			return LegendExpansion.HIGH;
		}
		else if (expansion != null && expansion.equals("balanced"))
		{
			return LegendExpansion.BALANCED;
		}
		else if (expansion != null && expansion.equals("custom"))
		{
			return LegendExpansion.CUSTOM;
		}
				
		return LegendExpansion.NONE;
	}
	
	/**
	 * The four named members write the reader's four tokens. NONE or null writes "none".
	 */
	public static String parseLegendExpansion(LegendExpansion expansion)
	{
		if (expansion == LegendExpansion.WIDE)
		{
			return "wide";
		}
		else if (expansion == LegendExpansion.HIGH)
		{
			return "high";
		}
		else if (expansion == LegendExpansion.BALANCED)
		{
			return "balanced";
		}
		else if (expansion == LegendExpansion.CUSTOM)
		{
			return "custom";
		}
				
		return "none";
	}
	
	/**
	 * Three alignments: "start", "center" and "end". Other spellings such as "centre" or "middle"
	 * are not recognised and give NONE.
	 */
	public static LegendAlign parseLegendAlign(String align)
	{
		if (align != null && align.equals("start"))
		{
			return LegendAlign.START;
		}
		else if (align != null && align.equals("center"))
		{
			return LegendAlign.CENTER;
		}
		else if (align != null && align.equals("end"))
		{
			return LegendAlign.END;
		}				
		
		return LegendAlign.NONE;
	}
	
	/**
	 * START, CENTER and END write the same three tokens the reader tests. The fallback "none"
	 * covers NONE and null.
	 */
	public static String parseLegendAlign(LegendAlign align)
	{
		if (align == LegendAlign.START)
		{
			return "start";
		}
		else if (align == LegendAlign.CENTER)
		{
			return "center";
		}
		else if (align == LegendAlign.END)
		{
			return "end";
		}				
		
		return "none";
	}
	
	/**
	 * Two long tokens map to LABEL_ALIGNMENT and LABEL_WIDTH_AND_POSITION. A partial value such as
	 * "label-width" gives NONE.
	 */
	public static ListLevelPositionAndSpaceMode parseListLevelPositionAndSpaceMode(String mode)
	{
		if (mode != null && mode.equals("label-alignment"))
		{
			return ListLevelPositionAndSpaceMode.LABEL_ALIGNMENT;
		}
		else if (mode != null && mode.equals("label-width-and-position"))
		{
			return ListLevelPositionAndSpaceMode.LABEL_WIDTH_AND_POSITION;
		}
				
		return ListLevelPositionAndSpaceMode.NONE;
	}
	
	/**
	 * Symmetric with the mode reader. The two modes round-trip, and NONE or null writes "none".
	 */
	public static String parseListLevelPositionAndSpaceMode(ListLevelPositionAndSpaceMode mode)
	{
		if (mode == ListLevelPositionAndSpaceMode.LABEL_ALIGNMENT)
		{
			return "label-alignment";
		}
		else if (mode == ListLevelPositionAndSpaceMode.LABEL_WIDTH_AND_POSITION)
		{
			return "label-width-and-position";
		}
				
		return "none";
	}
	
	/**
	 * The argument must not be null, because equals is called on it directly with no null test in
	 * front. "listtab" gives LIST_TAB and "space" gives SPACE. "nothing" has no branch and reaches
	 * NOTHING along with any other text.
	 */
	public static LabelFollowedBy parseLabelFollowedBy(String labelFollowedBy)
	{
		if (labelFollowedBy.equals("listtab"))
		{
			return LabelFollowedBy.LIST_TAB;
		}
		else if (labelFollowedBy.equals("space"))
		{
			return LabelFollowedBy.SPACE;
		}

		return LabelFollowedBy.NOTHING;
	}
	
	/**
	 * NOTHING, null and unlisted members write "nothing". The reader maps that string to NOTHING
	 * through its fallback, so all three members round-trip.
	 */
	public static String parseLabelFollowedBy(LabelFollowedBy labelFollowedBy)
	{
		if (labelFollowedBy == LabelFollowedBy.LIST_TAB)
		{
			return "listtab";
		}
		else if (labelFollowedBy == LabelFollowedBy.SPACE)
		{
			return "space";
		}
		
		return "nothing";
	}
	
	/**
	 * Accepts only "page", "chapter", "direction" and "text". The extra tokens of the sequence
	 * reference reader, such as "caption", give NONE here.
	 */
	public static ReferenceFormat parseReferenceFormat(String format)
	{
		if (format != null && format.equals("page"))
		{
			return ReferenceFormat.PAGE;
		}
		else if (format != null && format.equals("chapter"))
		{
			return ReferenceFormat.CHAPTER;
		}
		else if (format != null && format.equals("direction"))
		{
			return ReferenceFormat.DIRECTION;
		}
		else if (format != null && format.equals("text"))
		{
			return ReferenceFormat.TEXT;
		}
		
		return ReferenceFormat.NONE;
	}
	
	/**
	 * The four members write the four tokens the reader accepts. NONE or null writes "none".
	 */
	public static String parseReferenceFormat(ReferenceFormat format)
	{
		if (format == ReferenceFormat.PAGE)
		{
			return "page";
		}
		else if (format == ReferenceFormat.CHAPTER)
		{
			return "chapter";
		}
		else if (format == ReferenceFormat.DIRECTION)
		{
			return "direction";
		}
		else if (format == ReferenceFormat.TEXT)
		{
			return "text";
		}
		
		return "none";
	}
	
	/**
	 * Three tokens. "no-repeat" needs its hyphen: "norepeat" gives NONE, as does null.
	 */
	public static Repetition parseRepetition(String repetition)
	{
		if (repetition != null && repetition.equals("no-repeat"))
		{
			return Repetition.NO_REPEAT;
		}
		else if (repetition != null && repetition.equals("repeat"))
		{
			return Repetition.REPEAT;
		}
		else if (repetition != null && repetition.equals("stretch"))
		{
			return Repetition.STRETCH;
		}
		
		return Repetition.NONE;
	}
	
	/**
	 * NO_REPEAT, REPEAT and STRETCH write the tokens the repetition reader tests. Anything else
	 * writes "none".
	 */
	public static String parseRepetition(Repetition repetition)
	{
		if (repetition == Repetition.NO_REPEAT)
		{
			return "no-repeat";
		}
		else if (repetition == Repetition.REPEAT)
		{
			return "repeat";
		}
		else if (repetition == Repetition.STRETCH)
		{
			return "stretch";
		}
		
		return "none";
	}
	
	/**
	 * The short token "rect" maps to RECTANGULAR, so the spelled-out "rectangular" is not
	 * recognised and gives NONE. "round" gives ROUND.
	 */
	public static DashStyle parseDashStyle(String style)
	{
		if (style != null && style.equals("rect"))
		{
			return DashStyle.RECTANGULAR;
		}
		else if (style != null && style.equals("round"))
		{
			return DashStyle.ROUND;
		}
		
		return DashStyle.NONE;
	}
	
	/**
	 * RECTANGULAR writes the short form "rect", the only spelling the reader accepts for it. NONE
	 * or null gives "none".
	 */
	public static String parseDashStyle(DashStyle style)
	{
		if (style == DashStyle.RECTANGULAR)
		{
			return "rect";
		}
		else if (style == DashStyle.ROUND)
		{
			return "round";
		}
		
		return "none";
	}
	
	/**
	 * "single", "double" and "triple" map to members of the same names. Other counts, or values in
	 * capitals, give NONE.
	 */
	public static HatchStyle parseHatchStyle(String style)
	{
		if (style != null && style.equals("single"))
		{
			return HatchStyle.SINGLE;
		}
		else if (style != null && style.equals("double"))
		{
			return HatchStyle.DOUBLE;
		}
		else if (style != null && style.equals("triple"))
		{
			return HatchStyle.TRIPLE;
		}
		
		return HatchStyle.NONE;
	}
	
	/**
	 * Writes the reader's three tokens for the three hatch members. The fallback "none" covers
	 * NONE and null.
	 */
	public static String parseHatchStyle(HatchStyle style)
	{
		if (style == HatchStyle.SINGLE)
		{
			return "single";
		}
		else if (style == HatchStyle.DOUBLE)
		{
			return "double";
		}
		else if (style == HatchStyle.TRIPLE)
		{
			return "triple";
		}
		
		return "none";
	}
	
	/**
	 * "pad", "reflect" and "repeat". The token "repeat" is also used by the repetition reader, but
	 * here it gives this enum's REPEAT.
	 */
	public static SpreadMethod parseSpreadMethod(String method)
	{
		if (method != null && method.equals("pad"))
		{
			return SpreadMethod.PAD;
		}
		else if (method != null && method.equals("reflect"))
		{
			return SpreadMethod.REFLECT;
		}
		else if (method != null && method.equals("repeat"))
		{
			return SpreadMethod.REPEAT;
		}
		
		return SpreadMethod.NONE;
	}
	
	/**
	 * The three methods round-trip through the reader's tokens. NONE or null gives "none".
	 */
	public static String parseSpreadMethod(SpreadMethod method)
	{
		if (method == SpreadMethod.PAD)
		{
			return "pad";
		}
		else if (method == SpreadMethod.REFLECT)
		{
			return "reflect";
		}
		else if (method == SpreadMethod.REPEAT)
		{
			return "repeat";
		}
		
		return "none";
	}
	
	/**
	 * Only "line" and "both" are tested. The literal "none" reaches NONE through the fallback, the
	 * same as null.
	 */
	public static LayoutGridMode parseLayoutGridMode(String mode)
	{
		if (mode != null && mode.equals("line"))
		{
			return LayoutGridMode.LINE;
		}
		else if (mode != null && mode.equals("both"))
		{
			return LayoutGridMode.BOTH;
		}
		
		return LayoutGridMode.NONE;
	}
	
	/**
	 * LINE and BOTH write the reader's two tokens. Every other argument writes "none".
	 */
	public static String parseLayoutGridMode(LayoutGridMode mode)
	{
		if (mode == LayoutGridMode.LINE)
		{
			return "line";
		}
		else if (mode == LayoutGridMode.BOTH)
		{
			return "both";
		}
		
		return "none";
	}
	
	/**
	 * Matches thirty-two exact field names. A token has to be spelled exactly as written in the
	 * reader: "booktitle" gives BOOK_TITLE but "book-title" gives NONE, and "custom3" gives
	 * CUSTOM_3 while "custom-3" gives NONE. Names that are hyphenated, such as "report-type", need
	 * their hyphen.
	 */
	public static Key parseKey(String key)
	{
		if (key != null && key.equals("address"))
		{
			return Key.ADDRESS;
		}
		else if (key != null && key.equals("annote"))
		{
			return Key.ANNOTE;
		}
		else if (key != null && key.equals("author"))
		{
			return Key.AUTHOR;
		}
		else if (key != null && key.equals("bibliography-type"))
		{
			return Key.BIBLIOGRAPHY_TYPE;
		}
		else if (key != null && key.equals("booktitle"))
		{
			return Key.BOOK_TITLE;
		}
		else if (key != null && key.equals("chapter"))
		{
			return Key.CHAPTER;
		}
		else if (key != null && key.equals("custom1"))
		{
			return Key.CUSTOM_1;
		}
		else if (key != null && key.equals("custom2"))
		{
			return Key.CUSTOM_2;
		}
		else if (key != null && key.equals("custom3"))
		{
			return Key.CUSTOM_3;
		}
		else if (key != null && key.equals("custom4"))
		{
			return Key.CUSTOM_4;
		}
		else if (key != null && key.equals("custom5"))
		{
			return Key.CUSTOM_5;
		}
		else if (key != null && key.equals("edition"))
		{
			return Key.EDITION;
		}
		else if (key != null && key.equals("editor"))
		{
			return Key.EDITOR;
		}
		else if (key != null && key.equals("howpublished"))
		{
			return Key.HOW_PUBLISHED;
		}
		else if (key != null && key.equals("identifier"))
		{
			return Key.IDENTIFIER;
		}
		else if (key != null && key.equals("institution"))
		{
			return Key.INSTITUTION;
		}
		else if (key != null && key.equals("isbn"))
		{
			return Key.ISBN;
		}
		else if (key != null && key.equals("issn"))
		{
			return Key.ISSN;
		}
		else if (key != null && key.equals("journal"))
		{
			return Key.JOURNAL;
		}
		else if (key != null && key.equals("month"))
		{
			return Key.MONTH;
		}
		else if (key != null && key.equals("note"))
		{
			return Key.NOTE;
		}
		else if (key != null && key.equals("number"))
		{
			return Key.NUMBER;
		}
		else if (key != null && key.equals("organizations"))
		{
			return Key.ORGANIZATIONS;
		}
		else if (key != null && key.equals("pages"))
		{
			return Key.PAGES;
		}
		else if (key != null && key.equals("publisher"))
		{
			return Key.PUBLISHER;
		}
		else if (key != null && key.equals("report-type"))
		{
			return Key.REPORT_TYPE;
		}
		else if (key != null && key.equals("school"))
		{
			return Key.SCHOOL;
		}
		else if (key != null && key.equals("series"))
		{
			return Key.SERIES;
		}
		else if (key != null && key.equals("title"))
		{
			return Key.TITLE;
		}
		else if (key != null && key.equals("url"))
		{
			return Key.URL;
		}
		else if (key != null && key.equals("volume"))
		{
			return Key.VOLUME;
		}
		else if (key != null && key.equals("year"))
		{
			return Key.YEAR;
		}
		
		// Null, any unknown name and an upper-case variant such as "Author" all come here.
		return Key.NONE;
	}
	
	/**
	 * Writes each of the thirty-two members as the exact name its reader tests. For example
	 * HOW_PUBLISHED writes "howpublished" with no separator, so all of them read back unchanged.
	 * NONE or null writes "none".
	 */
	public static String parseKey(Key key)
	{
		if (key == Key.ADDRESS)
		{
			return "address";
		}
		else if (key == Key.ANNOTE)
		{
			return "annote";
		}
		else if (key == Key.AUTHOR)
		{
			return "author";
		}
		else if (key == Key.BIBLIOGRAPHY_TYPE)
		{
			return "bibliography-type";
		}
		else if (key == Key.BOOK_TITLE)
		{
			return "booktitle";
		}
		else if (key == Key.CHAPTER)
		{
			return "chapter";
		}
		else if (key == Key.CUSTOM_1)
		{
			return "custom1";
		}
		else if (key == Key.CUSTOM_2)
		{
			return "custom2";
		}
		else if (key == Key.CUSTOM_3)
		{
			return "custom3";
		}
		else if (key == Key.CUSTOM_4)
		{
			return "custom4";
		}
		else if (key == Key.CUSTOM_5)
		{
			return "custom5";
		}
		else if (key == Key.EDITION)
		{
			return "edition";
		}
		else if (key == Key.EDITOR)
		{
			return "editor";
		}
		else if (key == Key.HOW_PUBLISHED)
		{
			return "howpublished";
		}
		else if (key == Key.IDENTIFIER)
		{
			return "identifier";
		}
		else if (key == Key.INSTITUTION)
		{
			return "institution";
		}
		else if (key == Key.ISBN)
		{
			return "isbn";
		}
		else if (key == Key.ISSN)
		{
			return "issn";
		}
		else if (key == Key.JOURNAL)
		{
			return "journal";
		}
		else if (key == Key.MONTH)
		{
			return "month";
		}
		else if (key == Key.NOTE)
		{
			return "note";
		}
		else if (key == Key.NUMBER)
		{
			return "number";
		}
		else if (key == Key.ORGANIZATIONS)
		{
			return "organizations";
		}
		else if (key == Key.PAGES)
		{
			return "pages";
		}
		else if (key == Key.PUBLISHER)
		{
			return "publisher";
		}
		else if (key == Key.REPORT_TYPE)
		{
			return "report-type";
		}
		else if (key == Key.SCHOOL)
		{
			return "school";
		}
		else if (key == Key.SERIES)
		{
			return "series";
		}
		else if (key == Key.TITLE)
		{
			return "title";
		}
		else if (key == Key.URL)
		{
			return "url";
		}
		else if (key == Key.VOLUME)
		{
			return "volume";
		}
		else if (key == Key.YEAR)
		{
			return "year";
		}
		
		return "none";
	}
		
	/**
	 * Six gradient shapes. "square" and "rectangular" are different members, and a shortened
	 * "rect" is not recognised here and gives NONE.
	 */
	public static GradientStyle parseGradientStyle(String style)
	{
	 	if (style != null && style.equals("linear"))
		{
			return GradientStyle.LINEAR;
		}
        else if (style != null && style.equals("axial"))
		{		  
            return GradientStyle.AXIAL;
		}
        else if (style != null && style.equals("radial"))
		{
            return GradientStyle.RADIAL;
		}
        else if (style != null && style.equals("ellipsoid"))
		{
            return GradientStyle.ELLIPSOID;
		}
        else if (style != null && style.equals("square"))
		{
            return GradientStyle.SQUARE;
		}
        else if (style != null && style.equals("rectangular"))
        {
        	return GradientStyle.RECTANGULAR;
		}
		
		return GradientStyle.NONE;
	}
	
	/**
	 * The six styles write the reader's six tokens and so round-trip. NONE or null writes "none".
	 */
	public static String parseGradientStyle(GradientStyle style)
	{
	 	if (style == GradientStyle.LINEAR)
		{
			return "linear";
		}
        else if (style == GradientStyle.AXIAL)
		{		  
            return "axial";
		}
        else if (style == GradientStyle.RADIAL)
		{
            return "radial";
		}
        else if (style == GradientStyle.ELLIPSOID)
		{
            return "ellipsoid";
		}
        else if (style == GradientStyle.SQUARE)
		{
            return "square";
		}
        else if (style == GradientStyle.RECTANGULAR)
        {
        	return "rectangular";
		}
		
		return "none";
	}
	
	/**
	 * "left", "right", "inner" and "outer". The words "inside" or "outside" are not accepted and
	 * give NONE.
	 */
	public static NumberPosition parseNumberPosition(String position)
	{
	 	if (position != null && position.equals("left"))
		{
			return NumberPosition.LEFT;
		}
        else if (position != null && position.equals("right"))
		{		  
            return NumberPosition.RIGHT;
		}
        else if (position != null && position.equals("inner"))
		{
            return NumberPosition.INNER;
		}
        else if (position != null && position.equals("outer"))
		{
            return NumberPosition.OUTER;
		}
		
		return NumberPosition.NONE;
	}
	
	/**
	 * Symmetric with the position reader. NONE or null writes "none".
	 */
	public static String parseNumberPosition(NumberPosition position)
	{
	 	if (position == NumberPosition.LEFT)
		{
			return "left";
		}
        else if (position == NumberPosition.RIGHT)
		{		  
            return "right";
		}
        else if (position ==NumberPosition.INNER)
		{
            return "inner";
		}
        else if (position ==NumberPosition.OUTER)
		{
            return "outer";
		}
		
		return "none";
	}
	
	/**
	 * "document", "chapter" and "page". Any other scheme name gives NONE.
	 */
	public static NumberingScheme parseNumberingScheme(String scheme)
	{
	 	if (scheme != null && scheme.equals("document"))
		{
			return NumberingScheme.DOCUMENT;
		}
        else if (scheme != null && scheme.equals("chapter"))
		{		  
            return NumberingScheme.CHAPTER;
		}
        else if (scheme != null && scheme.equals("page"))
		{
            return NumberingScheme.PAGE;
		}
		
		return NumberingScheme.NONE;
	}
	
	/**
	 * DOCUMENT, CHAPTER and PAGE write the reader's tokens. The fallback "none" covers everything
	 * else.
	 */
	public static String parseNumberingScheme(NumberingScheme scheme)
	{
	 	if (scheme == NumberingScheme.DOCUMENT)
		{
			return "document";
		}
        else if (scheme == NumberingScheme.CHAPTER)
		{		  
            return "chapter";
		}
        else if (scheme == NumberingScheme.PAGE)
		{
            return "page";
		}
		
		return "none";
	}
	
	/**
	 * Four placements: "text", "page", "section" and "document". Null or an unknown value gives
	 * NONE.
	 */
	public static FootnotesPosition parseFootnotesPosition(String position)
	{
	 	if (position != null && position.equals("text"))
		{
			return FootnotesPosition.TEXT;
		}
        else if (position != null && position.equals("page"))
		{		  
            return FootnotesPosition.PAGE;
		}
        else if (position != null && position.equals("section"))
		{
            return FootnotesPosition.SECTION;
		}
        else if (position != null && position.equals("document"))
		{
            return FootnotesPosition.DOCUMENT;
		}
		
		return FootnotesPosition.NONE;
	}
	
	/**
	 * The four members round-trip through the reader's tokens. NONE or null writes "none".
	 */
	public static String parseFootnotesPosition(FootnotesPosition position)
	{
	 	if (position == FootnotesPosition.TEXT)
		{
			return "text";
		}
        else if (position == FootnotesPosition.PAGE)
		{		  
            return "page";
		}
        else if (position == FootnotesPosition.SECTION)
		{
            return "section";
		}
        else if (position == FootnotesPosition.DOCUMENT)
		{
            return "document";
		}
		
		return "none";
	}
	
	/**
	 * "left", "center" and "right". A "justify" value is not handled here and gives NONE.
	 */
	public static Adjustment parseAdjustment(String adjustment)
	{
	 	if (adjustment != null && adjustment.equals("left"))
		{
			return Adjustment.LEFT;
		}
        else if (adjustment != null && adjustment.equals("center"))
		{		  
            return Adjustment.CENTER;
		}
        else if (adjustment != null && adjustment.equals("right"))
		{
            return Adjustment.RIGHT;
		}
				
		return Adjustment.NONE;
	}
	
	/**
	 * LEFT, CENTER and RIGHT write the reader's three tokens. Anything else writes "none".
	 */
	public static String parseAdjustment(Adjustment adjustment)
	{
	 	if (adjustment == Adjustment.LEFT)
		{
			return "left";
		}
        else if (adjustment == Adjustment.CENTER)
		{		  
            return "center";
		}
        else if (adjustment == Adjustment.RIGHT)
		{
            return "right";
		}
				
		return "none";
	}
	
	/**
	 * "char" and "as-char" are separate exact matches, so "as-char" never reads as CHAR. "page",
	 * "frame" and "paragraph" complete the five tokens.
	 */
	public static AnchorType parseAnchorType(String type)
	{
		if (type != null && type.equals("page"))
		{
			return AnchorType.PAGE;
		}
		else if (type != null && type.equals("frame"))
		{
			return AnchorType.FRAME;
		}
		else if (type != null && type.equals("paragraph"))
		{
			return AnchorType.PARAGRAPH;
		}
		else if (type != null && type.equals("char"))
		{
			return AnchorType.CHAR;
		}
		else if (type != null && type.equals("as-char"))
		{
			return AnchorType.AS_CHAR;
		}
		
  		return AnchorType.NONE;
	}
	
	/**
	 * The five anchor members write the tokens the reader tests, including the hyphenated
	 * "as-char". NONE or null writes "none".
	 */
	public static String parseAnchorType(AnchorType type)
	{
		if (type == AnchorType.PAGE)
		{
			return "page";
		}
		else if (type == AnchorType.FRAME)
		{
			return "frame";
		}
		else if (type == AnchorType.PARAGRAPH)
		{
			return "paragraph";
		}
		else if (type == AnchorType.CHAR)
		{
			return "char";
		}
		else if (type == AnchorType.AS_CHAR)
		{
			return "as-char";
		}
		
  		return "none";
	}
	
	/**
	 * "iterative", "once-concurrent" and "once-successive". A bare "once" gives NONE.
	 */
	public static WrapInfluence parseWrapInfluence(String influence)
	{
		if (influence != null && influence.equals("iterative"))
		{
			return WrapInfluence.ITERATIVE;
		}
		else if (influence != null && influence.equals("once-concurrent"))
		{
			return WrapInfluence.ONCE_CONCURRENT;
		}
		else if (influence != null && influence.equals("once-successive"))
		{
			return WrapInfluence.ONCE_SUCCESSIVE;
		}
		
  		return WrapInfluence.NONE;
	}
	
	/**
	 * The three members round-trip. The fallback "none" covers NONE and null.
	 */
	public static String parseWrapInfluence(WrapInfluence influence)
	{
		if (influence == WrapInfluence.ITERATIVE)
		{
			return "iterative";
		}
		else if (influence == WrapInfluence.ONCE_CONCURRENT)
		{
			return "once-concurrent";
		}
		else if (influence == WrapInfluence.ONCE_SUCCESSIVE)
		{
			return "once-successive";
		}
		
  		return "none";
	}
	
	/**
	 * Unlike the exact-match readers, this one looks for three words anywhere in the string using
	 * indexOf. Order and separators do not matter: "size content" and "content,size" both give
	 * CONTENT_SIZE. The match is on substrings, so a word embedded in longer text still counts.
	 */
	public static ProtectType parseProtectType(String type)
	{
		// Checked first because the indexOf calls below would otherwise run on a null reference.
		if (type == null)
		{
			return ProtectType.NONE;
		}
		
		// Each index is -1 when its word is absent and 0 or more when present. Only presence is
		// used below, never the position itself.
		int contentIndex = type.indexOf("content");
		int positionIndex = type.indexOf("position");
		int sizeIndex = type.indexOf("size");
		
		// The seven branches cover every present/absent combination except "all three absent", and
		// they never overlap, so their order does not matter. Example: "position size" gives
		// contentIndex -1, positionIndex 0 and sizeIndex 9, which selects POSITION_SIZE.
		if (contentIndex >= 0 && positionIndex >= 0 && sizeIndex >= 0)
		{
			return ProtectType.CONTENT_POSITION_SIZE;
		}
		else if (contentIndex >= 0 && positionIndex >= 0 && sizeIndex == -1)
		{
			return ProtectType.CONTENT_POSITION;
		}
		else if (contentIndex >= 0 && positionIndex == -1 && sizeIndex >= 0)
		{
			return ProtectType.CONTENT_SIZE;
		}
		else if (contentIndex == -1 && positionIndex >= 0 && sizeIndex >= 0)
		{
			return ProtectType.POSITION_SIZE;
		}
		else if (contentIndex >= 0 && positionIndex == -1 && sizeIndex == -1)
		{
			return ProtectType.CONTENT;
		}
		else if (contentIndex == -1 && positionIndex >= 0 && sizeIndex == -1)
		{
			return ProtectType.POSITION;
		}
		else if (contentIndex == -1 && positionIndex == -1 && sizeIndex >= 0)
		{
			return ProtectType.SIZE;
		}
		
  		// Reached only when none of the three words occurs, for example with "none".
  		return ProtectType.NONE;
	}
	
	/**
	 * Writes the words separated by spaces in the fixed order content, position, size. The
	 * reader's substring search maps each of these seven strings back to the member it came from.
	 */
	public static String parseProtectType(ProtectType type)
	{
		if (type == ProtectType.CONTENT)
		{
			return "content";
		}
		else if (type == ProtectType.POSITION)
		{
			return "position";
		}
		else if (type == ProtectType.SIZE)
		{
			return "size";
		}
		else if (type == ProtectType.CONTENT_POSITION)
		{
			return "content position";
		}
		else if (type == ProtectType.CONTENT_SIZE)
		{
			return "content size";
		}
		else if (type == ProtectType.POSITION_SIZE)
		{
			return "position size";
		}
		else if (type == ProtectType.CONTENT_POSITION_SIZE)
		{
			return "content position size";
		}
		
  		// Unlike most writers here, NONE, null and unlisted members produce an empty string rather
  		// than "none".
  		return "";
	}
	
	/**
	 * Two tokens, "foreground" and "background". Anything else, null included, gives NONE.
	 */
	public static RunThrough parseRunThrough(String through)
	{
		if (through != null && through.equals("foreground"))
		{
			return RunThrough.FOREGROUND;
		}
		else if (through != null && through.equals("background"))
		{
			return RunThrough.BACKGROUND;
		}
		
  		return RunThrough.NONE;
	}
	
	/**
	 * FOREGROUND and BACKGROUND write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseRunThrough(RunThrough through)
	{
		if (through == RunThrough.FOREGROUND)
		{
			return "foreground";
		}
		else if (through == RunThrough.BACKGROUND)
		{
			return "background";
		}
		
  		return "none";
	}
	
	/**
	 * "line" and "lines" are distinct whole-string matches, so "lines" gives LINES and never LINE.
	 * "standard" and "curve" complete the four accepted tokens.
	 */
	public static ConnectorType parseConnectorType(String type)
	{
		if (type != null && type.equals("standard"))
		{
			return ConnectorType.STANDARD;
		}
		else if (type != null && type.equals("lines"))
		{
			return ConnectorType.LINES;
		}
		else if (type != null && type.equals("line"))
		{
			return ConnectorType.LINE;
		}
		else if (type != null && type.equals("curve"))
		{
			return ConnectorType.CURVE;
		}
		
  		return ConnectorType.NONE;
	}
	
	/**
	 * The four connector members write the reader's tokens, including the plural "lines" for
	 * LINES. Anything else writes "none".
	 */
	public static String parseConnectorType(ConnectorType type)
	{
		if (type == ConnectorType.STANDARD)
		{
			return "standard";
		}
		else if (type == ConnectorType.LINES)
		{
			return "lines";
		}
		else if (type == ConnectorType.LINE)
		{
			return "line";
		}
		else if (type == ConnectorType.CURVE)
		{
			return "curve";
		}
		
  		return "none";
	}
	
	/**
	 * "full", "section", "cut" and "arc". An unknown kind or null gives NONE.
	 */
	public static Kind parseKind(String kind)
	{
		if (kind != null && kind.equals("full"))
		{
			return Kind.FULL;
		}
		else if (kind != null && kind.equals("section"))
		{
			return Kind.SECTION;
		}
		else if (kind != null && kind.equals("cut"))
		{
			return Kind.CUT;
		}
		else if (kind != null && kind.equals("arc"))
		{
			return Kind.ARC;
		}
		
  		return Kind.NONE;
	}
	
	/**
	 * The four kinds round-trip through the reader's tokens. NONE or null writes "none".
	 */
	public static String parseKind(Kind kind)
	{
		if (kind == Kind.FULL)
		{
			return "full";
		}
		else if (kind == Kind.SECTION)
		{
			return "section";
		}
		else if (kind == Kind.CUT)
		{
			return "cut";
		}
		else if (kind == Kind.ARC)
		{
			return "arc";
		}
		
  		return "none";
	}
	
	/**
	 * Nine compass-style positions, with vertical-first hyphenated combinations such as
	 * "bottom-left". A reversed "left-bottom" is not recognised and gives NONE.
	 */
	public static Alignment parseAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("top-left"))
		{
			return Alignment.TOP_LEFT;
		}
		else if (alignment != null && alignment.equals("top"))
		{
			return Alignment.TOP;
		}
		else if (alignment != null && alignment.equals("top-right"))
		{
			return Alignment.TOP_RIGHT;
		}
		else if (alignment != null && alignment.equals("left"))
		{
			return Alignment.LEFT;
		}
		else if (alignment != null && alignment.equals("center"))
		{
			return Alignment.CENTER;
		}
		else if (alignment != null && alignment.equals("right"))
		{
			return Alignment.RIGHT;
		}
		else if (alignment != null && alignment.equals("bottom-left"))
		{
			return Alignment.BOTTOM_LEFT;
		}
		else if (alignment != null && alignment.equals("bottom-right"))
		{
			return Alignment.BOTTOM_RIGHT;
		}
		else if (alignment != null && alignment.equals("bottom"))
		{
			return Alignment.BOTTOM;
		}
		
  		return Alignment.NONE;
	}
	
	/**
	 * Writes the same nine tokens the reader tests, so all nine alignments read back unchanged.
	 * NONE or null writes "none".
	 */
	public static String parseAlignment(Alignment alignment)
	{
		if (alignment == Alignment.TOP_LEFT)
		{
			return "top-left";
		}
		else if (alignment == Alignment.TOP)
		{
			return "top";
		}
		else if (alignment == Alignment.TOP_RIGHT)
		{
			return "top-right";
		}
		else if (alignment == Alignment.LEFT)
		{
			return "left";
		}
		else if (alignment == Alignment.CENTER)
		{
			return "center";
		}
		else if (alignment == Alignment.RIGHT)
		{
			return "right";
		}
		else if (alignment == Alignment.BOTTOM_LEFT)
		{
			return "bottom-left";
		}
		else if (alignment == Alignment.BOTTOM_RIGHT)
		{
			return "bottom-right";
		}
		else if (alignment == Alignment.BOTTOM)
		{
			return "bottom";
		}
		
  		return "none";
	}
	
	/**
	 * Seven directions, including the axis words "horizontal" and "vertical" and the keyword
	 * "auto". Any other text gives NONE.
	 */
	public static EscapeDirection parseEscapeDirection(String direction)
	{
		if (direction != null && direction.equals("auto"))
		{
			return EscapeDirection.AUTO;
		}
		else if (direction != null && direction.equals("left"))
		{
			return EscapeDirection.LEFT;
		}
		else if (direction != null && direction.equals("right"))
		{
			return EscapeDirection.RIGHT;
		}
		else if (direction != null && direction.equals("up"))
		{
			return EscapeDirection.UP;
		}
		else if (direction != null && direction.equals("down"))
		{
			return EscapeDirection.DOWN;
		}
		else if (direction != null && direction.equals("horizontal"))
		{
			return EscapeDirection.HORIZONTAL;
		}
		else if (direction != null && direction.equals("vertical"))
		{
			return EscapeDirection.VERTICAL;
		}
		
  		return EscapeDirection.NONE;
	}
	
	/**
	 * The seven named members write the reader's tokens. The fallback "none" covers NONE and null.
	 */
	public static String parseEscapeDirection(EscapeDirection direction)
	{
		if (direction == EscapeDirection.AUTO)
		{
			return "auto";
		}
		else if (direction == EscapeDirection.LEFT)
		{
			return "left";
		}
		else if (direction == EscapeDirection.RIGHT)
		{
			return "right";
		}
		else if (direction == EscapeDirection.UP)
		{
			return "up";
		}
		else if (direction == EscapeDirection.DOWN)
		{
			return "down";
		}
		else if (direction == EscapeDirection.HORIZONTAL)
		{
			return "horizontal";
		}
		else if (direction == EscapeDirection.VERTICAL)
		{
			return "vertical";
		}
		
  		return "none";
	}
	
	/**
	 * Five joins. "inherit" is a real token here and gives the INHERIT member. Null and unknown
	 * text still give NONE.
	 */
	public static StrokeLineJoin parseStrokeLineJoin(String join)
	{
		if (join != null && join.equals("miter"))
		{
			return StrokeLineJoin.MITER;
		}
		else if (join != null && join.equals("round"))
		{
			return StrokeLineJoin.ROUND;
		}
		else if (join != null && join.equals("bevel"))
		{
			return StrokeLineJoin.BEVEL;
		}
		else if (join != null && join.equals("middle"))
		{
			return StrokeLineJoin.MIDDLE;
		}
		else if (join != null && join.equals("inherit"))
		{
			return StrokeLineJoin.INHERIT;
		}	
		
  		return StrokeLineJoin.NONE;
	}
	
	/**
	 * MITER, ROUND, BEVEL, MIDDLE and INHERIT write the reader's tokens. Anything else writes
	 * "none".
	 */
	public static String parseStrokeLineJoin(StrokeLineJoin join)
	{
		if (join == StrokeLineJoin.MITER)
		{
			return "miter";
		}
		else if (join == StrokeLineJoin.ROUND)
		{
			return "round";
		}
		else if (join == StrokeLineJoin.BEVEL)
		{
			return "bevel";
		}
		else if (join == StrokeLineJoin.MIDDLE)
		{
			return "middle";
		}
		else if (join == StrokeLineJoin.INHERIT)
		{
			return "inherit";
		}	
		
  		return "none";
	}
	
	/**
	 * The token for THREE_D is the lower-case "3d". "3D" or "three-d" fails the test and gives
	 * NONE. "flat" gives FLAT.
	 */
	public static VisualEffect parseVisualEffect(String effect)
	{
		if (effect != null && effect.equals("flat"))
		{
			return VisualEffect.FLAT;
		}
		else if (effect != null && effect.equals("3d"))
		{
			return VisualEffect.THREE_D;
		}
	
  		return VisualEffect.NONE;
	}
	
	/**
	 * THREE_D writes "3d" in lower case, which is the only spelling the reader accepts for it.
	 * NONE or null writes "none".
	 */
	public static String parseVisualEffect(VisualEffect effect)
	{
		if (effect == VisualEffect.FLAT)
		{
			return "flat";
		}
		else if (effect == VisualEffect.THREE_D)
		{
			return "3d";
		}
	
  		return "none";
	}
	
	/**
	 * "horizontal" or "vertical". Other text, including "landscape", gives NONE.
	 */
	public static Orientation parseOrientation(String orientation)
	{
		if (orientation != null && orientation.equals("horizontal"))
		{
			return Orientation.HORIZONTAL;
		}
		else if (orientation != null && orientation.equals("vertical"))
		{
			return Orientation.VERTICAL;
		}
		
  		return Orientation.NONE;
	}
	
	/**
	 * The two orientations round-trip. NONE or null writes "none".
	 */
	public static String parseOrientation(Orientation orientation)
	{
		if (orientation == Orientation.HORIZONTAL)
		{
			return "horizontal";
		}
		else if (orientation == Orientation.VERTICAL)
		{
			return "vertical";
		}
		
  		return "none";
	}
	
	/**
	 * "value" gives VALUE and "formula" gives FORMULA. Anything else gives NONE.
	 */
	public static DisplayType parseDisplayType(String type)
	{
		if (type != null && type.equals("value"))
		{
			return DisplayType.VALUE;
		}
		else if (type != null && type.equals("formula"))
		{
			return DisplayType.FORMULA;
		}
	
  		return DisplayType.NONE;
	}
	
	/**
	 * VALUE and FORMULA write the reader's two tokens. The fallback "none" covers the rest.
	 */
	public static String parseDisplayType(DisplayType type)
	{
		if (type == DisplayType.VALUE)
		{
			return "value";
		}
		else if (type == DisplayType.FORMULA)
		{
			return "formula";
		}
	
  		return "none";
	}
	
	/**
	 * Logical "start", "center" and "end". The physical "left" or "right" is not recognised and
	 * gives NONE.
	 */
	public static ImageAlignment parseImageAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("start"))
		{
			return ImageAlignment.START;
		}
		else if (alignment != null && alignment.equals("center"))
		{
			return ImageAlignment.CENTER;
		}
		else if (alignment != null && alignment.equals("end"))
		{
			return ImageAlignment.END;
		}
		
  		return ImageAlignment.NONE;
	}
	
	/**
	 * The three alignments round-trip through the reader's tokens. NONE or null writes "none".
	 */
	public static String parseImageAlignment(ImageAlignment alignment)
	{
		if (alignment == ImageAlignment.START)
		{
			return "start";
		}
		else if (alignment == ImageAlignment.CENTER)
		{
			return "center";
		}
		else if (alignment == ImageAlignment.END)
		{
			return "end";
		}
		
  		return "none";
	}
	
	/**
	 * "start", "end", "top" and "bottom". "center" is not a position here and gives NONE.
	 */
	public static ImagePosition parseImagePosition(String position)
	{
		if (position != null && position.equals("start"))
		{
			return ImagePosition.START;
		}
		else if (position != null && position.equals("end"))
		{
			return ImagePosition.END;
		}
		else if (position != null && position.equals("top"))
		{
			return ImagePosition.TOP;
		}
		else if (position != null && position.equals("bottom"))
		{
			return ImagePosition.BOTTOM;
		}
		
  		return ImagePosition.NONE;
	}
	
	/**
	 * The four positions write the reader's tokens. Anything else writes "none".
	 */
	public static String parseImagePosition(ImagePosition position)
	{
		if (position == ImagePosition.START)
		{
			return "start";
		}
		else if (position == ImagePosition.END)
		{
			return "end";
		}
		else if (position == ImagePosition.TOP)
		{
			return "top";
		}
		else if (position == ImagePosition.BOTTOM)
		{
			return "bottom";
		}
		
  		return "none";
	}
	
	/**
	 * "table", "query" and "command", the same three tokens the command-type reader accepts. Other
	 * text gives NONE.
	 */
	public static TableType parseTableType(String type)
	{
		if (type != null && type.equals("table"))
		{
			return TableType.TABLE;
		}
		else if (type != null && type.equals("query"))
		{
			return TableType.QUERY;
		}
		else if (type != null && type.equals("command"))
		{
			return TableType.COMMAND;
		}
				
  		return TableType.NONE;
	}
	
	/**
	 * TABLE, QUERY and COMMAND write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseTableType(TableType type)
	{
		if (type == TableType.TABLE)
		{
			return "table";
		}
		else if (type == TableType.QUERY)
		{
			return "query";
		}
		else if (type == TableType.COMMAND)
		{
			return "command";
		}
				
  		return "none";
	}
	
	/**
	 * "below" or "above". Null or any other word gives NONE.
	 */
	public static Placing parsePlacing(String placing)
	{
		if (placing != null && placing.equals("below"))
		{
			return Placing.BELOW;
		}
		else if (placing != null && placing.equals("above"))
		{
			return Placing.ABOVE;
		}
		
  		return Placing.NONE;
	}
	
	/**
	 * BELOW and ABOVE round-trip. The fallback "none" covers NONE and null.
	 */
	public static String parsePlacing(Placing placing)
	{
		if (placing == Placing.BELOW)
		{
			return "below";
		}
		else if (placing == Placing.ABOVE)
		{
			return "above";
		}
		
  		return "none";
	}
	
	/**
	 * "text" and "text-box" are separate exact matches, so "text-box" gives TEXT_BOX and never
	 * TEXT. "table", "image" and "object" complete the five tokens.
	 */
	public static PlaceholderType parsePlaceholderType(String type)
	{
		if (type != null && type.equals("text"))
		{
			return PlaceholderType.TEXT;
		}
		else if (type != null && type.equals("table"))
		{
			return PlaceholderType.TABLE;
		}
		else if (type != null && type.equals("text-box"))
		{
			return PlaceholderType.TEXT_BOX;
		}
		else if (type != null && type.equals("image"))
		{
			return PlaceholderType.IMAGE;
		}
		else if (type != null && type.equals("object"))
		{
			return PlaceholderType.OBJECT;
		}		
		
  		return PlaceholderType.NONE;
	}
	
	/**
	 * The five placeholder members write the reader's tokens. NONE or null writes "none".
	 */
	public static String parsePlaceholderType(PlaceholderType type)
	{
		if (type == PlaceholderType.TEXT)
		{
			return "text";
		}
		else if (type == PlaceholderType.TABLE)
		{
			return "table";
		}
		else if (type == PlaceholderType.TEXT_BOX)
		{
			return "text-box";
		}
		else if (type == PlaceholderType.IMAGE)
		{
			return "image";
		}
		else if (type == PlaceholderType.OBJECT)
		{
			return "object";
		}		
		
  		return "none";
	}
	
	/**
	 * Eight value types. The string type is spelled with a capital S: "String" gives STRING, while
	 * lower-case "string" matches nothing and gives NONE.
	 */
	public static FormPropertyValueType parseFormPropertyValueType(String type)
	{
		if (type != null && type.equals("float"))
		{
			return FormPropertyValueType.FLOAT;
		}
		else if (type != null && type.equals("percentage"))
		{
			return FormPropertyValueType.PERCENTAGE;
		}
		else if (type != null && type.equals("currency"))
		{
			return FormPropertyValueType.CURRENCY;
		}
		else if (type != null && type.equals("date"))
		{
			return FormPropertyValueType.DATE;
		}
		else if (type != null && type.equals("time"))
		{
			return FormPropertyValueType.TIME;
		}
		else if (type != null && type.equals("boolean"))
		{
			return FormPropertyValueType.BOOLEAN;
		}
		else if (type != null && type.equals("String"))
		{
			return FormPropertyValueType.STRING;
		}
		else if (type != null && type.equals("void"))
		{
			return FormPropertyValueType.VOID;
		}
		
  		return FormPropertyValueType.NONE;
	}
	
	/**
	 * STRING writes the capitalised "String" the reader expects, so all eight types round-trip.
	 * Anything else writes "none".
	 */
	public static String parseFormPropertyValueType(FormPropertyValueType type)
	{
		if (type == FormPropertyValueType.FLOAT)
		{
			return "float";
		}
		else if (type == FormPropertyValueType.PERCENTAGE)
		{
			return "percentage";
		}
		else if (type == FormPropertyValueType.CURRENCY)
		{
			return "currency";
		}
		else if (type == FormPropertyValueType.DATE)
		{
			return "date";
		}
		else if (type == FormPropertyValueType.TIME)
		{
			return "time";
		}
		else if (type == FormPropertyValueType.BOOLEAN)
		{
			return "boolean";
		}
		else if (type == FormPropertyValueType.STRING)
		{
			return "String";
		}
		else if (type == FormPropertyValueType.VOID)
		{
			return "void";
		}
		
  		return "none";		
	}
	
	/**
	 * Six explicit types, with STRING as the fallback. "string", "String", null and any unknown
	 * type therefore all give STRING, and this reader has no NONE result.
	 */
	public static VariableValueType parseVariableValueType(String type)
	{
		if (type != null && type.equals("float"))
		{
			return VariableValueType.FLOAT;
		}
		else if (type != null && type.equals("percentage"))
		{
			return VariableValueType.PERCENTAGE;
		}
		else if (type != null && type.equals("currency"))
		{
			return VariableValueType.CURRENCY;
		}
		else if (type != null && type.equals("date"))
		{
			return VariableValueType.DATE;
		}
		else if (type != null && type.equals("time"))
		{
			return VariableValueType.TIME;
		}
		else if (type != null && type.equals("boolean"))
		{
			return VariableValueType.BOOLEAN;
		}
		
  		return VariableValueType.STRING;
	}
	
	/**
	 * STRING and null write "string", the value type the format defines.
	 */
	public static String parseVariableValueType(VariableValueType type)
	{
		if (type == VariableValueType.FLOAT)
		{
			return "float";
		}
		else if (type == VariableValueType.PERCENTAGE)
		{
			return "percentage";
		}
		else if (type == VariableValueType.CURRENCY)
		{
			return "currency";
		}
		else if (type == VariableValueType.DATE)
		{
			return "date";
		}
		else if (type == VariableValueType.TIME)
		{
			return "time";
		}
		else if (type == VariableValueType.BOOLEAN)
		{
			return "boolean";
		}
		
  		return "string";
	}
	
	/**
	 * Six display tokens. The first four are shared with the file-name reader, and "area" and
	 * "title" are accepted only here. For example "title" gives TITLE, while "Title" gives NONE.
	 */
	public static TemplateNameDisplayType parseTemplateNameDisplayType(String type)
	{
		if (type != null && type.equals("full"))
		{
			return TemplateNameDisplayType.FULL;
		}
		else if (type != null && type.equals("path"))
		{
			return TemplateNameDisplayType.PATH;
		}
		else if (type != null && type.equals("name"))
		{
			return TemplateNameDisplayType.NAME;
		}
		else if (type != null && type.equals("name-and-extension"))
		{
			return TemplateNameDisplayType.NAME_AND_EXTENSION;
		}
		else if (type != null && type.equals("area"))
		{
			return TemplateNameDisplayType.AREA;
		}
		else if (type != null && type.equals("title"))
		{
			return TemplateNameDisplayType.TITLE;
		}
		
  		return TemplateNameDisplayType.NONE;
	}
	
	/**
	 * The six members write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseTemplateNameDisplayType(TemplateNameDisplayType type)
	{
		if (type == TemplateNameDisplayType.FULL)
		{
			return "full";
		}
		else if (type == TemplateNameDisplayType.PATH)
		{
			return "path";
		}
		else if (type == TemplateNameDisplayType.NAME)
		{
			return "name";
		}
		else if (type == TemplateNameDisplayType.NAME_AND_EXTENSION)
		{
			return "name-and-extension";
		}
		else if (type == TemplateNameDisplayType.AREA)
		{
			return "area";
		}
		else if (type == TemplateNameDisplayType.TITLE)
		{
			return "title";
		}
		
  		return "none";
	}
	
	/**
	 * Four tokens, matching the first four of the template-name reader. "area" or "title" is not
	 * recognised here and gives NONE.
	 */
	public static FileNameDisplayType parseFileNameDisplayType(String type)
	{
		if (type != null && type.equals("full"))
		{
			return FileNameDisplayType.FULL;
		}
		else if (type != null && type.equals("path"))
		{
			return FileNameDisplayType.PATH;
		}
		else if (type != null && type.equals("name"))
		{
			return FileNameDisplayType.NAME;
		}
		else if (type != null && type.equals("name-and-extension"))
		{
			return FileNameDisplayType.NAME_AND_EXTENSION;
		}
		
  		return FileNameDisplayType.NONE;
	}
	
	/**
	 * FULL, PATH, NAME and NAME_AND_EXTENSION round-trip through the reader's tokens. Anything
	 * else writes "none".
	 */
	public static String parseFileNameDisplayType(FileNameDisplayType type)
	{
		if (type == FileNameDisplayType.FULL)
		{
			return "full";
		}
		else if (type == FileNameDisplayType.PATH)
		{
			return "path";
		}
		else if (type == FileNameDisplayType.NAME)
		{
			return "name";
		}
		else if (type == FileNameDisplayType.NAME_AND_EXTENSION)
		{
			return "name-and-extension";
		}
		
  		return "none";
	}
	
	/**
	 * "column" or "row". The plural forms "columns" and "rows" give NONE.
	 */
	public static LabelRangeOrientation parseLabelRangeOrientation(String orientation)
	{
		if (orientation != null && orientation.equals("column"))
		{
			return LabelRangeOrientation.COLUMN;
		}
		else if (orientation != null && orientation.equals("row"))
		{
			return LabelRangeOrientation.ROW;
		}		
		
  		return LabelRangeOrientation.NONE;
	}
	
	/**
	 * COLUMN and ROW write the reader's tokens. The fallback "none" covers NONE and null.
	 */
	public static String parseLabelRangeOrientation(LabelRangeOrientation orientation)
	{
		if (orientation == LabelRangeOrientation.COLUMN)
		{
			return "column";
		}
		else if (orientation == LabelRangeOrientation.ROW)
		{
			return "row";
		}		
		
  		return "none";
	}
	
	/**
	 * "sql" and "sql-pass-through" are separate exact matches, so the longer token never reads as
	 * SQL. "table", "query", "value-list" and "table-fields" complete the six.
	 */
	public static ListSourceType parseListSourceType(String type)
	{
		if (type != null && type.equals("table"))
		{
			return ListSourceType.TABLE;
		}
		else if (type != null && type.equals("query"))
		{
			return ListSourceType.QUERY;
		}
		else if (type != null && type.equals("sql"))
		{
			return ListSourceType.SQL;
		}
		else if (type != null && type.equals("sql-pass-through"))
		{
			return ListSourceType.SQL_PASS_THROUGH;
		}
		else if (type != null && type.equals("value-list"))
		{
			return ListSourceType.VALUE_LIST;
		}
		else if (type != null && type.equals("table-fields"))
		{
			return ListSourceType.TABLE_FIELDS;
		}		
		
  		return ListSourceType.NONE;
	}
	
	/**
	 * The six source types write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseListSourceType(ListSourceType type)
	{
		if (type == ListSourceType.TABLE)
		{
			return "table";
		}
		else if (type == ListSourceType.QUERY)
		{
			return "query";
		}
		else if (type == ListSourceType.SQL)
		{
			return "sql";
		}
		else if (type == ListSourceType.SQL_PASS_THROUGH)
		{
			return "sql-pass-through";
		}
		else if (type == ListSourceType.VALUE_LIST)
		{
			return "value-list";
		}
		else if (type == ListSourceType.TABLE_FIELDS)
		{
			return "table-fields";
		}		
		
  		return "none";
	}
	
	/**
	 * "table", "query" and "command". Any other value gives NONE.
	 */
	public static CommandType parseCommandType(String type)
	{
		if (type != null && type.equals("table"))
		{
			return CommandType.TABLE;
		}
		else if (type != null && type.equals("query"))
		{
			return CommandType.QUERY;
		}
		else if (type != null && type.equals("command"))
		{
			return CommandType.COMMAND;
		}
				
  		return CommandType.NONE;
	}
	
	/**
	 * TABLE, QUERY and COMMAND round-trip. Anything else writes "none".
	 */
	public static String parseCommandType(CommandType type)
	{
		if (type == CommandType.TABLE)
		{
			return "table";
		}
		else if (type == CommandType.QUERY)
		{
			return "query";
		}
		else if (type == CommandType.COMMAND)
		{
			return "command";
		}
				
  		return "none";
	}
	
	/**
	 * "submit", "reset", "push" and "url". An unknown button kind or null gives NONE.
	 */
	public static ButtonType parseButtonType(String type)
	{
		if (type != null && type.equals("submit"))
		{
			return ButtonType.SUBMIT;
		}
		else if (type != null && type.equals("reset"))
		{
			return ButtonType.RESET;
		}
		else if (type != null && type.equals("push"))
		{
			return ButtonType.PUSH;
		}
		else if (type != null && type.equals("url"))
		{
			return ButtonType.URL;
		}
				
  		return ButtonType.NONE;
	}
	
	/**
	 * The four button types write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseButtonType(ButtonType type)
	{
		if (type == ButtonType.SUBMIT)
		{
			return "submit";
		}
		else if (type == ButtonType.RESET)
		{
			return "reset";
		}
		else if (type == ButtonType.PUSH)
		{
			return "push";
		}
		else if (type == ButtonType.URL)
		{
			return "url";
		}
				
  		return "none";
	}
	
	/**
	 * "unknown" is a real token and gives the UNKNOWN member. It is kept apart from NONE, which is
	 * returned only for null and unrecognised text.
	 */
	public static CheckBoxState parseCheckBoxState(String state)
	{
		if (state != null && state.equals("unchecked"))
		{
			return CheckBoxState.UNCHECKED;
		}
		else if (state != null && state.equals("checked"))
		{
			return CheckBoxState.CHECKED;
		}
		else if (state != null && state.equals("unknown"))
		{
			return CheckBoxState.UNKNOWN;
		}
				
  		return CheckBoxState.NONE;
	}
	
	/**
	 * UNCHECKED, CHECKED and UNKNOWN write the reader's tokens. NONE or null writes "none", which
	 * reads back as NONE rather than UNKNOWN.
	 */
	public static String parseCheckBoxState(CheckBoxState state)
	{
		if (state == CheckBoxState.UNCHECKED)
		{
			return "unchecked";
		}
		else if (state == CheckBoxState.CHECKED)
		{
			return "checked";
		}
		else if (state == CheckBoxState.UNKNOWN)
		{
			return "unknown";
		}
				
  		return "none";
	}
	
	/**
	 * Only "left" and "right" are accepted. "center" and "char", which the general tab-stop reader
	 * accepts, give NONE here.
	 */
	public static TabStopIndexEntryType parseTabStopIndexEntryType(String type)
	{
		if (type != null && type.equals("left"))
		{
			return TabStopIndexEntryType.LEFT;
		}
		else if (type != null && type.equals("right"))
		{
			return TabStopIndexEntryType.RIGHT;
		}
				
  		return TabStopIndexEntryType.NONE;
	}
	
	/**
	 * LEFT and RIGHT round-trip. Every other argument writes "none".
	 */
	public static String parseTabStopIndexEntryType(TabStopIndexEntryType type)
	{
		if (type == TabStopIndexEntryType.LEFT)
		{
			return "left";
		}
		else if (type == TabStopIndexEntryType.RIGHT)
		{
			return "right";
		}
				
  		return "none";
	}
	
	/**
	 * Five tokens. "plain-number" and "plain-number-and-name" are distinct whole-string matches,
	 * so neither is mistaken for the other.
	 */
	public static ChapterDisplayType parseChapterDisplayType(String type)
	{
		if (type != null && type.equals("name"))
		{
			return ChapterDisplayType.NAME;
		}
		else if (type != null && type.equals("number"))
		{
			return ChapterDisplayType.NUMBER;
		}
		else if (type != null && type.equals("number-and-name"))
		{
			return ChapterDisplayType.NUMBER_AND_NAME;
		}
		else if (type != null && type.equals("plain-number-and-name"))
		{
			return ChapterDisplayType.PLAIN_NUMBER_AND_NAME;
		}
		else if (type != null && type.equals("plain-number"))
		{
			return ChapterDisplayType.PLAIN_NUMBER;
		}
				
  		return ChapterDisplayType.NONE;
	}
	
	/**
	 * The five display types write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseChapterDisplayType(ChapterDisplayType type)
	{
		if (type == ChapterDisplayType.NAME)
		{
			return "name";
		}
		else if (type == ChapterDisplayType.NUMBER)
		{
			return "number";
		}
		else if (type == ChapterDisplayType.NUMBER_AND_NAME)
		{
			return "number-and-name";
		}
		else if (type == ChapterDisplayType.PLAIN_NUMBER_AND_NAME)
		{
			return "plain-number-and-name";
		}
		else if (type == ChapterDisplayType.PLAIN_NUMBER)
		{
			return "plain-number";
		}
				
  		return "none";
	}
	
	/**
	 * "visible" or "hidden". Other text gives NONE.
	 */
	public static ShadowVisibility parseShadowVisibility(String visibility)
	{
		if (visibility != null && visibility.equals("visible"))
		{
			return ShadowVisibility.VISIBLE;
		}
		else if (visibility != null && visibility.equals("hidden"))
		{
			return ShadowVisibility.HIDDEN;
		}
				
  		return ShadowVisibility.NONE;
	}
	
	/**
	 * VISIBLE and HIDDEN round-trip. The fallback "none" covers NONE and null.
	 */
	public static String parseShadowVisibility(ShadowVisibility visibility)
	{
		if (visibility == ShadowVisibility.VISIBLE)
		{
			return "visible";
		}
		else if (visibility == ShadowVisibility.HIDDEN)
		{
			return "hidden";
		}
				
  		return "none";
	}
	
	/**
	 * "document" or "chapter". Any other scope, for example "page", gives NONE.
	 */
	public static IndexScope parseIndexScope(String scope)
	{
		if (scope != null && scope.equals("document"))
		{
			return IndexScope.DOCUMENT;
		}
		else if (scope != null && scope.equals("chapter"))
		{
			return IndexScope.CHAPTER;
		}
				
  		return IndexScope.NONE;
	}
	
	/**
	 * DOCUMENT and CHAPTER write the reader's tokens. Anything else writes "none".
	 */
	public static String parseIndexScope(IndexScope scope)
	{
		if (scope == IndexScope.DOCUMENT)
		{
			return "document";
		}
		else if (scope == IndexScope.CHAPTER)
		{
			return "chapter";
		}
				
  		return "none";
	}
	
	/**
	 * "records", "current" and "page". The singular "record" is not recognised and gives NONE.
	 */
	public static TabCycle parseTabCycle(String cycle)
	{
		if (cycle != null && cycle.equals("records"))
		{
			return TabCycle.RECORDS;
		}
		else if (cycle != null && cycle.equals("current"))
		{
			return TabCycle.CURRENT;
		}
		else if (cycle != null && cycle.equals("page"))
		{
			return TabCycle.PAGE;
		}
		
  		return TabCycle.NONE;
	}
	
	/**
	 * The three cycle members round-trip. NONE or null writes "none".
	 */
	public static String parseTabCycle(TabCycle cycle)
	{
		if (cycle == TabCycle.RECORDS)
		{
			return "records";
		}
		else if (cycle == TabCycle.CURRENT)
		{
			return "current";
		}
		else if (cycle == TabCycle.PAGE)
		{
			return "page";
		}
		
  		return "none";
	}
	
	/**
	 * "current" or "parent". Other text gives NONE.
	 */
	public static NavigationMode parseNavigationMode(String mode)
	{
		if (mode != null && mode.equals("current"))
		{
			return NavigationMode.CURRENT;
		}
		else if (mode != null && mode.equals("parent"))
		{
			return NavigationMode.PARENT;
		}
		
  		return NavigationMode.NONE;
	}
	
	/**
	 * CURRENT and PARENT write the reader's tokens. Anything else writes "none".
	 */
	public static String parseNavigationMode(NavigationMode mode)
	{
		if (mode == NavigationMode.CURRENT)
		{
			return "current";
		}
		else if (mode == NavigationMode.PARENT)
		{
			return "parent";
		}
		
  		return "none";
	}
	
	/**
	 * "fixed" or "free". Null or any other value gives NONE.
	 */
	public static CaptionAngleType parseCaptionAngleType(String type)
	{
		if (type != null && type.equals("fixed"))
		{
			return CaptionAngleType.FIXED;
		}
		else if (type != null && type.equals("free"))
		{
			return CaptionAngleType.FREE;
		}
		
  		return CaptionAngleType.NONE;
	}
	
	/**
	 * FIXED and FREE round-trip. The fallback "none" covers NONE and null.
	 */
	public static String parseCaptionAngleType(CaptionAngleType type)
	{
		if (type == CaptionAngleType.FIXED)
		{
			return "fixed";
		}
		else if (type == CaptionAngleType.FREE)
		{
			return "free";
		}
		
  		return "none";
	}
	
	/**
	 * Accepts three of the sequence reference reader's tokens: "text", "category-and-value" and
	 * "caption". Here the middle one maps to CATEGORY_AND_VALUE. "page" or "chapter" gives NONE.
	 */
	public static CaptionSequenceFormat parseCaptionSequenceFormat(String format)
	{
		if (format != null && format.equals("text"))
		{
			return CaptionSequenceFormat.TEXT;
		}
		else if (format != null && format.equals("category-and-value"))
		{
			return CaptionSequenceFormat.CATEGORY_AND_VALUE;
		}
		else if (format != null && format.equals("caption"))
		{
			return CaptionSequenceFormat.CAPTION;
		}
		
  		return CaptionSequenceFormat.NONE;
	}
	
	/**
	 * The three members write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseCaptionSequenceFormat(CaptionSequenceFormat format)
	{
		if (format == CaptionSequenceFormat.TEXT)
		{
			return "text";
		}
		else if (format == CaptionSequenceFormat.CATEGORY_AND_VALUE)
		{
			return "category-and-value";
		}
		else if (format == CaptionSequenceFormat.CAPTION)
		{
			return "caption";
		}
		
  		return "none";
	}
	
	/**
	 * Only "name", "number" and "number-and-name". The "plain-" forms that the chapter
	 * display-type reader accepts give NONE here.
	 */
	public static ChapterDisplayFormat parseChapterDisplayFormat(String format)
	{
		if (format != null && format.equals("name"))
		{
			return ChapterDisplayFormat.NAME;
		}
		else if (format != null && format.equals("number"))
		{
			return ChapterDisplayFormat.NUMBER;
		}
		else if (format != null && format.equals("number-and-name"))
		{
			return ChapterDisplayFormat.NUMBER_AND_NAME;
		}
		
  		return ChapterDisplayFormat.NONE;
	}
	
	/**
	 * NAME, NUMBER and NUMBER_AND_NAME round-trip. Anything else writes "none".
	 */
	public static String parseChapterDisplayFormat(ChapterDisplayFormat format)
	{
		if (format == ChapterDisplayFormat.NAME)
		{
			return "name";
		}
		else if (format == ChapterDisplayFormat.NUMBER)
		{
			return "number";
		}
		else if (format == ChapterDisplayFormat.NUMBER_AND_NAME)
		{
			return "number-and-name";
		}
		
  		return "none";
	}
	
	/**
	 * "horizontal", "vertical" and "auto". Finer directions such as "left" give NONE here, unlike
	 * in the escape-direction reader.
	 */
	public static CaptionEscapeDirection parseCaptionEscapeDirection(String direction)
	{
		if (direction != null && direction.equals("horizontal"))
		{
			return CaptionEscapeDirection.HORIZONTAL;
		}
		else if (direction != null && direction.equals("vertical"))
		{
			return CaptionEscapeDirection.VERTICAL;
		}
		else if (direction != null && direction.equals("auto"))
		{
			return CaptionEscapeDirection.AUTO;
		}
		
  		return CaptionEscapeDirection.NONE;
	}
	
	/**
	 * The three members write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseCaptionEscapeDirection(CaptionEscapeDirection direction)
	{
		if (direction == CaptionEscapeDirection.HORIZONTAL)
		{
			return "horizontal";
		}
		else if (direction == CaptionEscapeDirection.VERTICAL)
		{
			return "vertical";
		}
		else if (direction == CaptionEscapeDirection.AUTO)
		{
			return "auto";
		}
		
  		return "none";
	}
	
	/**
	 * "straight-line", "angled-line" and "angled-connector-line", each a whole-string match. For
	 * example "angled" gives NONE.
	 */
	public static CaptionType parseCaptionType(String type)
	{
		if (type != null && type.equals("straight-line"))
		{
			return CaptionType.STRAIGHT_LINE;
		}
		else if (type != null && type.equals("angled-line"))
		{
			return CaptionType.ANGLED_LINE;
		}
		else if (type != null && type.equals("angled-connector-line"))
		{
			return CaptionType.ANGLED_CONNECTOR_LINE;
		}
		
  		return CaptionType.NONE;
	}
	
	/**
	 * The three caption shapes round-trip. Anything else writes "none".
	 */
	public static String parseCaptionType(CaptionType type)
	{
		if (type == CaptionType.STRAIGHT_LINE)
		{
			return "straight-line";
		}
		else if (type == CaptionType.ANGLED_LINE)
		{
			return "angled-line";
		}
		else if (type == CaptionType.ANGLED_CONNECTOR_LINE)
		{
			return "angled-connector-line";
		}
		
  		return "none";
	}
	
	/**
	 * "no-wrap" or "wrap". The hyphen matters: "nowrap" gives NONE.
	 */
	public static WordWrapType parseWordWrapType(String type)
	{
		if (type != null && type.equals("no-wrap"))
		{
			return WordWrapType.NO_WRAP;
		}
		else if (type != null && type.equals("wrap"))
		{
			return WordWrapType.WRAP;
		}
		
  		return WordWrapType.NONE;
	}
	
	/**
	 * NO_WRAP writes "no-wrap" and WRAP writes "wrap". The fallback "none" covers NONE and null.
	 */
	public static String parseWordWrapType(WordWrapType type)
	{
		if (type == WordWrapType.NO_WRAP)
		{
			return "no-wrap";
		}
		else if (type == WordWrapType.WRAP)
		{
			return "wrap";
		}
		
  		return "none";
	}
	
	/**
	 * Ten unit tokens. Inches are spelled "inch", not the "in" the Unit reader uses. The token
	 * "pc" maps to PERCENTAGE here, while the Unit reader maps "pc" to PICA, so check which reader
	 * a value goes through.
	 */
	public static MeasureUnit parseMeasureUnit(String unit)
	{
		if (unit != null && unit.equals("automatic"))
		{
			return MeasureUnit.AUTOMATIC;
		}
		else if (unit != null && unit.equals("mm"))
		{
			return MeasureUnit.MILLIMETER;
		}
		else if (unit != null && unit.equals("cm"))
		{
			return MeasureUnit.CENTIMETER;
		}
		else if (unit != null && unit.equals("m"))
		{
			return MeasureUnit.METER;
		}
		else if (unit != null && unit.equals("km"))
		{
			return MeasureUnit.KILOMETER;
		}
		else if (unit != null && unit.equals("pt"))
		{
			return MeasureUnit.POINT;
		}
		else if (unit != null && unit.equals("pc"))
		{
			return MeasureUnit.PERCENTAGE;
		}
		else if (unit != null && unit.equals("inch"))
		{
			return MeasureUnit.INCH;
		}
		else if (unit != null && unit.equals("ft"))
		{
			return MeasureUnit.FOOT;
		}
		else if (unit != null && unit.equals("mi"))
		{
			return MeasureUnit.MILE;
		}
		
  		return MeasureUnit.NONE;
	}
	
	/**
	 * The ten members write the reader's tokens, so MeasureUnit values round-trip: PERCENTAGE
	 * writes "pc" and reads back as PERCENTAGE. NONE or null writes "none".
	 */
	public static String parseMeasureUnit(MeasureUnit unit)
	{
		if (unit == MeasureUnit.AUTOMATIC)
		{
			return "automatic";
		}
		else if (unit == MeasureUnit.MILLIMETER)
		{
			return "mm";
		}
		else if (unit == MeasureUnit.CENTIMETER)
		{
			return "cm";
		}
		else if (unit == MeasureUnit.METER)
		{
			return "m";
		}
		else if (unit == MeasureUnit.KILOMETER)
		{
			return "km";
		}
		else if (unit == MeasureUnit.POINT)
		{
			return "pt";
		}
		else if (unit == MeasureUnit.PERCENTAGE)
		{
			return "pc";
		}
		else if (unit == MeasureUnit.INCH)
		{
			return "inch";
		}
		else if (unit == MeasureUnit.FOOT)
		{
			return "ft";
		}
		else if (unit == MeasureUnit.MILE)
		{
			return "mi";
		}
		
  		return "none";
	}
	
	/**
	 * "automatic", "above", "below" and "center". The shorter "auto" is not recognised and gives
	 * NONE.
	 */
	public static MeasureVerticalAlignment parseMeasureVerticalAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("automatic"))
		{
			return MeasureVerticalAlignment.AUTOMATIC;
		}
		else if (alignment != null && alignment.equals("above"))
		{
			return MeasureVerticalAlignment.ABOVE;
		}
		else if (alignment != null && alignment.equals("below"))
		{
			return MeasureVerticalAlignment.BELOW;
		}
		else if (alignment != null && alignment.equals("center"))
		{
			return MeasureVerticalAlignment.CENTER;
		}
		
  		return MeasureVerticalAlignment.NONE;
	}
	
	/**
	 * The four alignments round-trip through the reader's tokens. NONE or null writes "none".
	 */
	public static String parseMeasureVerticalAlignment(MeasureVerticalAlignment alignment)
	{
		if (alignment == MeasureVerticalAlignment.AUTOMATIC)
		{
			return "automatic";
		}
		else if (alignment == MeasureVerticalAlignment.ABOVE)
		{
			return "above";
		}
		else if (alignment == MeasureVerticalAlignment.BELOW)
		{
			return "below";
		}
		else if (alignment == MeasureVerticalAlignment.CENTER)
		{
			return "center";
		}
		
  		return "none";
	}
	
	/**
	 * "automatic", "left-outside", "inside" and "right-outside". A bare "outside" or "left" gives
	 * NONE.
	 */
	public static MeasureHorizontalAlignment parseMeasureHorizontalAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("automatic"))
		{
			return MeasureHorizontalAlignment.AUTOMATIC;
		}
		else if (alignment != null && alignment.equals("left-outside"))
		{
			return MeasureHorizontalAlignment.LEFT_OUTSIDE;
		}
		else if (alignment != null && alignment.equals("inside"))
		{
			return MeasureHorizontalAlignment.INSIDE;
		}
		else if (alignment != null && alignment.equals("right-outside"))
		{
			return MeasureHorizontalAlignment.RIGHT_OUTSIDE;
		}
		
  		return MeasureHorizontalAlignment.NONE;
	}
	
	/**
	 * The four members write the reader's tokens. Anything else writes "none".
	 */
	public static String parseMeasureHorizontalAlignment(MeasureHorizontalAlignment alignment)
	{
		if (alignment == MeasureHorizontalAlignment.AUTOMATIC)
		{
			return "automatic";
		}
		else if (alignment == MeasureHorizontalAlignment.LEFT_OUTSIDE)
		{
			return "left-outside";
		}
		else if (alignment == MeasureHorizontalAlignment.INSIDE)
		{
			return "inside";
		}
		else if (alignment == MeasureHorizontalAlignment.RIGHT_OUTSIDE)
		{
			return "right-outside";
		}
		
  		return "none";
	}
	
	/**
	 * Four modes. The grey mode is spelled "greyscale": "grayscale" does not match and gives NONE.
	 */
	public static ColorMode parseColorMode(String mode)
	{
		if (mode != null && mode.equals("greyscale"))
		{
			return ColorMode.GREYSCALE;
		}
		else if (mode != null && mode.equals("mono"))
		{
			return ColorMode.MONO;
		}
		else if (mode != null && mode.equals("watermark"))
		{
			return ColorMode.WATERMARK;
		}
		else if (mode != null && mode.equals("standard"))
		{
			return ColorMode.STANDARD;
		}
		
  		return ColorMode.NONE;
	}
	
	/**
	 * GREYSCALE writes "greyscale", the same spelling the reader tests, so all four modes
	 * round-trip. NONE or null writes "none".
	 */
	public static String parseColorMode(ColorMode mode)
	{
		if (mode == ColorMode.GREYSCALE)
		{
			return "greyscale";
		}
		else if (mode == ColorMode.MONO)
		{
			return "mono";
		}
		else if (mode == ColorMode.WATERMARK)
		{
			return "watermark";
		}
		else if (mode == ColorMode.STANDARD)
		{
			return "standard";
		}
		
  		return "none";
	}
	
	/**
	 * "top", "middle", "bottom" and "justify". "center" is not accepted for the vertical axis and
	 * gives NONE.
	 */
	public static TextAreaVerticalAlignment parseTextAreaVerticalAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("top"))
		{
			return TextAreaVerticalAlignment.TOP;
		}
		else if (alignment != null && alignment.equals("middle"))
		{
			return TextAreaVerticalAlignment.MIDDLE;
		}
		else if (alignment != null && alignment.equals("bottom"))
		{
			return TextAreaVerticalAlignment.BOTTOM;
		}
		else if (alignment != null && alignment.equals("justify"))
		{
			return TextAreaVerticalAlignment.JUSTIFY;
		}
		
  		return TextAreaVerticalAlignment.NONE;
	}
	
	/**
	 * The four vertical alignments round-trip. The fallback "none" covers NONE and null.
	 */
	public static String parseTextAreaVerticalAlignment(TextAreaVerticalAlignment alignment)
	{
		if (alignment == TextAreaVerticalAlignment.TOP)
		{
			return "top";
		}
		else if (alignment == TextAreaVerticalAlignment.MIDDLE)
		{
			return "middle";
		}
		else if (alignment == TextAreaVerticalAlignment.BOTTOM)
		{
			return "bottom";
		}
		else if (alignment == TextAreaVerticalAlignment.JUSTIFY)
		{
			return "justify";
		}
		
  		return "none";
	}
	
	/**
	 * "left", "center", "right" and "justify". "middle" is not accepted for the horizontal axis
	 * and gives NONE.
	 */
	public static TextAreaHorizontalAlignment parseTextAreaHorizontalAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("left"))
		{
			return TextAreaHorizontalAlignment.LEFT;
		}
		else if (alignment != null && alignment.equals("center"))
		{
			return TextAreaHorizontalAlignment.CENTER;
		}
		else if (alignment != null && alignment.equals("right"))
		{
			return TextAreaHorizontalAlignment.RIGHT;
		}
		else if (alignment != null && alignment.equals("justify"))
		{
			return TextAreaHorizontalAlignment.JUSTIFY;
		}
		
  		return TextAreaHorizontalAlignment.NONE;
	}
	
	/**
	 * The four horizontal alignments write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseTextAreaHorizontalAlignment(TextAreaHorizontalAlignment alignment)
	{
		if (alignment == TextAreaHorizontalAlignment.LEFT)
		{
			return "left";
		}
		else if (alignment == TextAreaHorizontalAlignment.CENTER)
		{
			return "center";
		}
		else if (alignment == TextAreaHorizontalAlignment.RIGHT)
		{
			return "right";
		}
		else if (alignment == TextAreaHorizontalAlignment.JUSTIFY)
		{
			return "justify";
		}
		
  		return "none";
	}
	
	/**
	 * "left", "right", "up" and "down". Any other direction, null included, gives NONE.
	 */
	public static AnimationDirection parseAnimationDirection(String direction)
	{
		if (direction != null && direction.equals("left"))
		{
			return AnimationDirection.LEFT;
		}
		else if (direction != null && direction.equals("right"))
		{
			return AnimationDirection.RIGHT;
		}
		else if (direction != null && direction.equals("up"))
		{
			return AnimationDirection.UP;
		}
		else if (direction != null && direction.equals("down"))
		{
			return AnimationDirection.DOWN;
		}
		
  		return AnimationDirection.NONE;
	}
	
	/**
	 * The four directions round-trip. Anything else writes "none".
	 */
	public static String parseAnimationDirection(AnimationDirection direction)
	{
		if (direction == AnimationDirection.LEFT)
		{
			return "left";
		}
		else if (direction == AnimationDirection.RIGHT)
		{
			return "right";
		}
		else if (direction == AnimationDirection.UP)
		{
			return "up";
		}
		else if (direction == AnimationDirection.DOWN)
		{
			return "down";
		}
		
  		return "none";
	}
	
	/**
	 * "scroll", "alternate" and "slide". Other effect names give NONE.
	 */
	public static AnimationType parseAnimationType(String type)
	{
		if (type != null && type.equals("scroll"))
		{
			return AnimationType.SCROLL;
		}
		else if (type != null && type.equals("alternate"))
		{
			return AnimationType.ALTERNATE;
		}
		else if (type != null && type.equals("slide"))
		{
			return AnimationType.SLIDE;
		}

		return AnimationType.NONE;
	}
	
	/**
	 * SCROLL, ALTERNATE and SLIDE write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseAnimationType(AnimationType type)
	{
		if (type == AnimationType.SCROLL)
		{
			return "scroll";
		}
		else if (type == AnimationType.ALTERNATE)
		{
			return "alternate";
		}
		else if (type == AnimationType.SLIDE)
		{
			return "slide";
		}

		return "none";
	}
	
	/**
	 * The rules are written as single words, "nonzero" and "evenodd". Hyphenated forms such as
	 * "non-zero" give NONE.
	 */
	public static FillRule parseFillRule(String rule)
	{
		if (rule != null && rule.equals("nonzero"))
		{
			return FillRule.NON_ZERO;
		}
		else if (rule != null && rule.equals("evenodd"))
		{
			return FillRule.EVEN_ODD;
		}

		return FillRule.NONE;
	}
	
	/**
	 * NON_ZERO writes "nonzero" and EVEN_ODD writes "evenodd", the reader's unhyphenated tokens.
	 * The fallback "none" covers everything else.
	 */
	public static String parseFillRule(FillRule rule)
	{
		if (rule == FillRule.NON_ZERO)
		{
			return "nonzero";
		}
		else if (rule == FillRule.EVEN_ODD)
		{
			return "evenodd";
		}

		return "none";
	}
	
	/**
	 * "solid" or "dash". "dashed" is not recognised here and gives NONE.
	 */
	public static StrokeStyle parseStrokeStyle(String style)
	{
		if (style != null && style.equals("solid"))
		{
			return StrokeStyle.SOLID;
		}
		else if (style != null && style.equals("dash"))
		{
			return StrokeStyle.DASH;
		}

		return StrokeStyle.NONE;
	}
	
	/**
	 * SOLID and DASH round-trip. NONE or null writes "none".
	 */
	public static String parseStrokeStyle(StrokeStyle style)
	{
		if (style == StrokeStyle.SOLID)
		{
			return "solid";
		}
		else if (style == StrokeStyle.DASH)
		{
			return "dash";
		}

		return "none";
	}
	
	/**
	 * Nine anchor points, with vertical-first hyphenated corners such as "top-right". For example
	 * "right-top" gives NONE.
	 */
	public static FillImageReferencePosition parseFillImageReferencePosition(String position)
	{
		if (position != null && position.equals("top-left"))
		{
			return FillImageReferencePosition.TOP_LEFT;
		}
		else if (position != null && position.equals("top"))
		{
			return FillImageReferencePosition.TOP;
		}
		else if (position != null && position.equals("top-right"))
		{
			return FillImageReferencePosition.TOP_RIGHT;
		}
		else if (position != null && position.equals("left"))
		{
			return FillImageReferencePosition.LEFT;
		}
		else if (position != null && position.equals("center"))
		{
			return FillImageReferencePosition.CENTER;
		}
		else if (position != null && position.equals("right"))
		{
			return FillImageReferencePosition.RIGHT;
		}
		else if (position != null && position.equals("bottom-left"))
		{
			return FillImageReferencePosition.BOTTOM_LEFT;
		}
		else if (position != null && position.equals("bottom"))
		{
			return FillImageReferencePosition.BOTTOM;
		}
		else if (position != null && position.equals("bottom-right"))
		{
			return FillImageReferencePosition.BOTTOM_RIGHT;
		}
		
		return FillImageReferencePosition.NONE;
	}
	
	/**
	 * The nine members write the reader's tokens, so all of them read back unchanged. NONE or null
	 * writes "none".
	 */
	public static String parseFillImageReferencePosition(FillImageReferencePosition position)
	{
		if (position == FillImageReferencePosition.TOP_LEFT)
		{
			return "top-left";
		}
		else if (position == FillImageReferencePosition.TOP)
		{
			return "top";
		}
		else if (position == FillImageReferencePosition.TOP_RIGHT)
		{
			return "top-right";
		}
		else if (position == FillImageReferencePosition.LEFT)
		{
			return "left";
		}
		else if (position == FillImageReferencePosition.CENTER)
		{
			return "center";
		}
		else if (position == FillImageReferencePosition.RIGHT)
		{
			return "right";
		}
		else if (position == FillImageReferencePosition.BOTTOM_LEFT)
		{
			return "bottom-left";
		}
		else if (position == FillImageReferencePosition.BOTTOM)
		{
			return "bottom";
		}
		else if (position == FillImageReferencePosition.BOTTOM_RIGHT)
		{
			return "bottom-right";
		}

		return "none";
	}
	
	/**
	 * "no-repeat", "repeat" and "stretch", the same three strings as the repetition reader, mapped
	 * to this enum's own members.
	 */
	public static FillImageRenderingStyle parseFillImageRenderingStyle(String style)
	{
		if (style != null && style.equals("no-repeat"))
		{
			return FillImageRenderingStyle.NO_REPEAT;
		}
		else if (style != null && style.equals("repeat"))
		{
			return FillImageRenderingStyle.REPEAT;
		}
		else if (style != null && style.equals("stretch"))
		{
			return FillImageRenderingStyle.STRETCH;
		}
		
		return FillImageRenderingStyle.NONE;
	}
	
	/**
	 * The three rendering styles round-trip. Anything else writes "none".
	 */
	public static String parseFillImageRenderingStyle(FillImageRenderingStyle style)
	{
		if (style == FillImageRenderingStyle.NO_REPEAT)
		{
			return "no-repeat";
		}
		else if (style == FillImageRenderingStyle.REPEAT)
		{
			return "repeat";
		}
		else if (style == FillImageRenderingStyle.STRETCH)
		{
			return "stretch";
		}
		
		return "none";
	}
	
	/**
	 * "solid", "bitmap", "gradient" and "hatch". "none" has no branch and reaches NONE along with
	 * null and unknown fills.
	 */
	public static FillStyle parseFillStyle(String style)
	{
		if (style != null && style.equals("solid"))
		{
			return FillStyle.SOLID;
		}
		else if (style != null && style.equals("bitmap"))
		{
			return FillStyle.BITMAP;
		}	
		else if (style != null && style.equals("gradient"))
		{
			return FillStyle.GRADIENT;
		}	
		else if (style != null && style.equals("hatch"))
		{
			return FillStyle.HATCH;
		}	
		
		return FillStyle.NONE;
	}
	
	/**
	 * The four fill styles write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseFillStyle(FillStyle style)
	{
		if (style == FillStyle.SOLID)
		{
			return "solid";
		}
		else if (style == FillStyle.BITMAP)
		{
			return "bitmap";
		}	
		else if (style == FillStyle.GRADIENT)
		{
			return "gradient";
		}	
		else if (style == FillStyle.HATCH)
		{
			return "hatch";
		}	
		
		return "none";
	}
	
	/**
	 * "none" gives FALSE and "condition" gives CONDITION. Everything else becomes TRUE, including
	 * "true", null and any unknown text, so a missing attribute reads as TRUE.
	 */
	public static SectionDisplayType parseSectionDisplayType(String type)
	{
		if (type != null && type.equals("none"))
		{
			return SectionDisplayType.FALSE;
		}	
		else if (type != null && type.equals("condition"))
		{
			return SectionDisplayType.CONDITION;
		}	
		
		return SectionDisplayType.TRUE;
	}
	
	/**
	 * FALSE writes "none" and CONDITION writes "condition". TRUE, null and unlisted members write
	 * "true", which the reader maps back to TRUE through its fallback, so all three members
	 * round-trip.
	 */
	public static String parseSectionDisplayType(SectionDisplayType type)
	{
		if (type == SectionDisplayType.FALSE)
		{
			return "none";
		}	
		else if (type == SectionDisplayType.CONDITION)
		{
			return "condition";
		}	
		
		return "true";
	}
	
	/**
	 * Five types. The string type is lower-case "string" here, unlike the form property reader's
	 * "String". For example "String" gives NONE in this reader.
	 */
	public static UserDefinedMetadataElementType parseUserDefinedMetadataElementType(String type)
	{
		if (type != null && type.equals("float"))
		{
			return UserDefinedMetadataElementType.FLOAT;
		}	
		else if (type != null && type.equals("date"))
		{
			return UserDefinedMetadataElementType.DATE;
		}	
		else if (type != null && type.equals("time"))
		{
			return UserDefinedMetadataElementType.TIME;
		}	
		else if (type != null && type.equals("boolean"))
		{
			return UserDefinedMetadataElementType.BOOLEAN;
		}	
		else if (type != null && type.equals("string"))
		{
			return UserDefinedMetadataElementType.STRING;
		}	
				
		return UserDefinedMetadataElementType.NONE;
	}
	
	/**
	 * The five members write the reader's tokens, STRING included as "string". NONE or null writes
	 * "none".
	 */
	public static String parseUserDefinedMetadataElementType(UserDefinedMetadataElementType type)
	{
		if (type == UserDefinedMetadataElementType.FLOAT)
		{
			return "float";
		}	
		else if (type == UserDefinedMetadataElementType.DATE)
		{
			return "date";
		}	
		else if (type == UserDefinedMetadataElementType.TIME)
		{
			return "time";
		}	
		else if (type == UserDefinedMetadataElementType.BOOLEAN)
		{
			return "boolean";
		}	
		else if (type == UserDefinedMetadataElementType.STRING)
		{
			return "string";
		}	
				
		return "none";
	}
	
	/**
	 * Seven explicit tokens, each matched exactly as spelled: "datetime" is one word, and
	 * "base64Binary" keeps its capital B. For example "dateTime" or "base64binary" falls to the
	 * STRING fallback.
	 */
	public static ConfigurationType parseConfigurationType(String type)
	{
		if (type != null && type.equals("boolean"))
		{
			return ConfigurationType.BOOLEAN;
		}	
		else if (type != null && type.equals("short"))
		{
			return ConfigurationType.SHORT;
		}	
		else if (type != null && type.equals("int"))
		{
			return ConfigurationType.INT;
		}	
		else if (type != null && type.equals("long"))
		{
			return ConfigurationType.LONG;
		}	
		else if (type != null && type.equals("double"))
		{
			return ConfigurationType.DOUBLE;
		}	
		else if (type != null && type.equals("datetime"))
		{
			return ConfigurationType.DATE_TIME;
		}	
		else if (type != null && type.equals("base64Binary"))
		{
			return ConfigurationType.BASE64_BINARY;
		}	
		
		// STRING has no branch of its own. "string", null and any unrecognised type all come here,
		// so this reader never returns a NONE member.
		return ConfigurationType.STRING;
	}
	
	/**
	 * STRING, null and any unlisted member write "string".
	 */
	public static String parseConfigurationType(ConfigurationType type)
	{
		if (type == ConfigurationType.BOOLEAN)
		{
			return "boolean";
		}	
		else if (type == ConfigurationType.SHORT)
		{
			return "short";
		}	
		else if (type == ConfigurationType.INT)
		{
			return "int";
		}	
		else if (type == ConfigurationType.LONG)
		{
			return "long";
		}	
		else if (type == ConfigurationType.DOUBLE)
		{
			return "double";
		}	
		else if (type == ConfigurationType.DATE_TIME)
		{
			return "datetime";
		}	
		else if (type == ConfigurationType.BASE64_BINARY)
		{
			return "base64Binary";
		}	
		
		return "string";
	}
	
	/**
	 * Here STRING comes from lowercase "string". The form property reader expects "String"
	 * instead.
	 */
	public static CellValueType parseCellValueType(String type)
	{
		if (type != null && type.equals("string"))
		{
			return CellValueType.STRING;
		}	
		else if (type != null && type.equals("float"))
		{
			return CellValueType.FLOAT;
		}	
		else if (type != null && type.equals("percentage"))
		{
			return CellValueType.PERCENTAGE;
		}	
		else if (type != null && type.equals("currency"))
		{
			return CellValueType.CURRENCY;
		}	
		else if (type != null && type.equals("date"))
		{
			return CellValueType.DATE;
		}	
		else if (type != null && type.equals("time"))
		{
			return CellValueType.TIME;
		}	
		else if (type != null && type.equals("boolean"))
		{
			return CellValueType.BOOLEAN;
		}	
		
		// This reader falls back to NONE for null and unknown text, unlike the variable value
		// reader, which falls back to STRING.
		return CellValueType.NONE;
	}
	
	/**
	 * The seven members write the reader's tokens, so cell value types round-trip. NONE or null
	 * writes "none".
	 */
	public static String parseCellValueType(CellValueType type)
	{
		if (type == CellValueType.STRING)
		{
			return "string";
		}	
		else if (type == CellValueType.FLOAT)
		{
			return "float";
		}	
		else if (type == CellValueType.PERCENTAGE)
		{
			return "percentage";
		}	
		else if (type == CellValueType.CURRENCY)
		{
			return "currency";
		}	
		else if (type == CellValueType.DATE)
		{
			return "date";
		}	
		else if (type == CellValueType.TIME)
		{
			return "time";
		}	
		else if (type == CellValueType.BOOLEAN)
		{
			return "boolean";
		}	
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. FIXED writes "fixed" and LANGUAGE writes "language". NONE
	 * or null writes "none".
	 */
	public static String parseFormatSource(FormatSource source)
	{
		if (source == FormatSource.FIXED)
		{
			return "fixed";
		}	
		else if (source == FormatSource.LANGUAGE)
		{
			return "language";
		}	
				
		return "none";
	}
	
	/**
	 * "fixed" or "language". Other text gives NONE.
	 */
	public static FormatSource parseFormatSource(String source)
	{
		if (source != null && source.equals("fixed"))
		{
			return FormatSource.FIXED;
		}	
		else if (source != null && source.equals("language"))
		{
			return FormatSource.LANGUAGE;
		}	
				
		return FormatSource.NONE;
	}
	
	/**
	 * Returns a boolean rather than an enum member, and the comparison ignores case through
	 * toLowerCase. "Enable" and "ENABLE" give true, while null, "disable" and any other text give
	 * false.
	 */
	public static boolean parseEnableDisable(String enable)
	{	
		if (enable != null)
		{
			String enableLower = enable.toLowerCase();
			
			if (enableLower != null && enableLower.equals("enable"))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Seven line patterns, the same strings the line-style reader accepts. For example
	 * "dot-dot-dash" gives DOT_DOT_DASH, while the column-separator spelling "dashed" gives NONE.
	 */
	public static UnderlineStyle parseUnderlineStyle(String style)
	{
		if (style != null && style.equals("solid"))
		{
			return UnderlineStyle.SOLID;
		}	
		else if (style != null && style.equals("dotted"))
		{
			return UnderlineStyle.DOTTED;
		}	
		else if (style != null && style.equals("dash"))
		{
			return UnderlineStyle.DASH;
		}	
		else if (style != null && style.equals("long-dash"))
		{
			return UnderlineStyle.LONG_DASH;
		}	
		else if (style != null && style.equals("dot-dash"))
		{
			return UnderlineStyle.DOT_DASH;
		}	
		else if (style != null && style.equals("dot-dot-dash"))
		{
			return UnderlineStyle.DOT_DOT_DASH;
		}	
		else if (style != null && style.equals("wave"))
		{
			return UnderlineStyle.WAVE;
		}	
		
		return UnderlineStyle.NONE;
	}
	
	/**
	 * The seven patterns write the reader's tokens and round-trip. NONE or null writes "none".
	 */
	public static String parseUnderlineStyle(UnderlineStyle style)
	{
		if (style == UnderlineStyle.SOLID)
		{
			return "solid";
		}	
		else if (style == UnderlineStyle.DOTTED)
		{
			return "dotted";
		}	
		else if (style == UnderlineStyle.DASH)
		{
			return "dash";
		}	
		else if (style == UnderlineStyle.LONG_DASH)
		{
			return "long-dash";
		}	
		else if (style ==UnderlineStyle.DOT_DASH)
		{
			return "dot-dash";
		}	
		else if (style == UnderlineStyle.DOT_DOT_DASH)
		{
			return "dot-dot-dash";
		}	
		else if (style == UnderlineStyle.WAVE)
		{
			return "wave";
		}	
		
		return "none";
	}
	
	/**
	 * "single" or "double". A "triple" value has no member here and gives NONE.
	 */
	public static UnderlineType parseUnderlineType(String type)
	{
		if (type != null && type.equals("single"))
		{
			return UnderlineType.SINGLE;
		}	
		else if (type != null && type.equals("double"))
		{
			return UnderlineType.DOUBLE;
		}	
				
		return UnderlineType.NONE;
	}
	
	/**
	 * SINGLE and DOUBLE round-trip. Anything else writes "none".
	 */
	public static String parseUnderlineType(UnderlineType type)
	{
		if (type == UnderlineType.SINGLE)
		{
			return "single";
		}	
		else if (type == UnderlineType.DOUBLE)
		{
			return "double";
		}	
				
		return "none";
	}
	
	/**
	 * "embossed" or "engraved". Any other relief gives NONE.
	 */
	public static FontRelief parseFontRelief(String relief)
	{
		if (relief != null && relief.equals("embossed"))
		{
			return FontRelief.EMBOSSED;
		}	
		else if (relief != null && relief.equals("engraved"))
		{
			return FontRelief.ENGRAVED;
		}	
				
		return FontRelief.NONE;
	}
	
	/**
	 * EMBOSSED and ENGRAVED write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseFontRelief(FontRelief relief)
	{
		if (relief == FontRelief.EMBOSSED)
		{
			return "embossed";
		}	
		else if (relief == FontRelief.ENGRAVED)
		{
			return "engraved";
		}	
				
		return "none";
	}
	
	/**
	 * Only "start", "center" and "justify". "end", "left" and "right" are not accepted and give
	 * NONE.
	 */
	public static TextAlignmentLastLine parseTextAlignmentLastLine(String alignment)
	{
		if (alignment != null && alignment.equals("start"))
		{
			return TextAlignmentLastLine.START;
		}	
		else if (alignment != null && alignment.equals("center"))
		{
			return TextAlignmentLastLine.CENTER;
		}	
		else if (alignment != null && alignment.equals("justify"))
		{
			return TextAlignmentLastLine.JUSTIFY;
		}	
		
		return TextAlignmentLastLine.NONE;
	}
	
	/**
	 * The three members round-trip. The fallback "none" covers NONE and null.
	 */
	public static String parseTextAlignmentLastLine(TextAlignmentLastLine alignment)
	{
		if (alignment == TextAlignmentLastLine.START)
		{
			return "start";
		}	
		else if (alignment == TextAlignmentLastLine.CENTER)
		{
			return "center";
		}	
		else if (alignment == TextAlignmentLastLine.JUSTIFY)
		{
			return "justify";
		}	
		
		return "none";
	}
	
	/**
	 * Abbreviated tokens: "ttb" gives TOP_TO_BOTTOM and "ltr" gives LEFT_TO_RIGHT. Spelled-out
	 * forms give NONE. The direction reader uses the same two strings.
	 */
	public static PrintPageOrder parsePrintPageOrder(String order)
	{
		if (order != null && order.equals("ttb"))
		{
			return PrintPageOrder.TOP_TO_BOTTOM;
		}	
		else if (order != null && order.equals("ltr"))
		{
			return PrintPageOrder.LEFT_TO_RIGHT;
		}	
		
		return PrintPageOrder.NONE;
	}
	
	/**
	 * The two orders write the abbreviations the reader tests. NONE or null writes "none".
	 */
	public static String parsePrintPageOrder(PrintPageOrder order)
	{
		if (order == PrintPageOrder.TOP_TO_BOTTOM)
		{
			return "ttb";
		}	
		else if (order == PrintPageOrder.LEFT_TO_RIGHT)
		{
			return "ltr";
		}	
		
		return "none";
	}
	
	/**
	 * "horizontal", "vertical" or "both". Other text gives NONE.
	 */
	public static TableCentering parseTableCentering(String centering)
	{
		if (centering != null && centering.equals("horizontal"))
		{
			return TableCentering.HORIZONTAL;
		}	
		else if (centering != null && centering.equals("vertical"))
		{
			return TableCentering.VERTICAL;
		}
		else if (centering != null && centering.equals("both"))
		{
			return TableCentering.BOTH;
		}
		
		return TableCentering.NONE;
	}
	
	/**
	 * The three centering members round-trip. Anything else writes "none".
	 */
	public static String parseTableCentering(TableCentering centering)
	{
		if (centering == TableCentering.HORIZONTAL)
		{
			return "horizontal";
		}	
		else if (centering == TableCentering.VERTICAL)
		{
			return "vertical";
		}
		else if (centering == TableCentering.BOTH)
		{
			return "both";
		}
		
		return "none";
	}
	
	/**
	 * "stop", "warning" and "information". The short "info" is not recognised and gives NONE.
	 */
	public static MessageType parseMessageType(String type)
	{
		if (type != null && type.equals("stop"))
		{
			return MessageType.STOP;
		}	
		else if (type != null && type.equals("warning"))
		{
			return MessageType.WARNING;
		}
		else if (type != null && type.equals("information"))
		{
			return MessageType.INFORMATION;
		}
		
		return MessageType.NONE;
	}
	
	/**
	 * STOP, WARNING and INFORMATION write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseMessageType(MessageType type)
	{
		if (type == MessageType.STOP)
		{
			return "stop";
		}	
		else if (type == MessageType.WARNING)
		{
			return "warning";
		}
		else if (type == MessageType.INFORMATION)
		{
			return "information";
		}
		
		return "none";
	}
	
	/**
	 * "unsorted" or "sort-ascending". A "sort-descending" value has no member here and gives NONE.
	 */
	public static DisplayListType parseDisplayListType(String type)
	{
		if (type != null && type.equals("unsorted"))
		{
			return DisplayListType.UNSORTED;
		}	
		else if (type != null && type.equals("sort-ascending"))
		{
			return DisplayListType.SORT_ASCENDING;
		}
		
		return DisplayListType.NONE;
	}
	
	/**
	 * The two list types round-trip. The fallback "none" covers NONE and null.
	 */
	public static String parseDisplayListType(DisplayListType type)
	{
		if (type == DisplayListType.UNSORTED)
		{
			return "unsorted";
		}	
		else if (type == DisplayListType.SORT_ASCENDING)
		{
			return "sort-ascending";
		}
		
		return "none";
	}
	
	/**
	 * "short", "medium" and "long". Other lengths give NONE.
	 */
	public static TransliterationStyle parseTransliterationStyle(String style)
	{
		if (style != null && style.equals("short"))
		{
			return TransliterationStyle.SHORT;
		}	
		else if (style != null && style.equals("medium"))
		{
			return TransliterationStyle.MEDIUM;
		}
		else if (style != null && style.equals("long"))
		{
			return TransliterationStyle.LONG;
		}
		
		return TransliterationStyle.NONE;
	}
	
	/**
	 * The three styles write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseTransliterationStyle(TransliterationStyle style)
	{
		if (style == TransliterationStyle.SHORT)
		{
			return "short";
		}	
		else if (style == TransliterationStyle.MEDIUM)
		{
			return "medium";
		}
		else if (style == TransliterationStyle.LONG)
		{
			return "long";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. COLLAPSE, FILTER and VISIBLE write their lower-case names,
	 * and NONE or null writes "none".
	 */
	public static String parseVisibility(Visibility visibility)
	{
		if (visibility == Visibility.COLLAPSE)
		{
			return "collapse";
		}	
		else if (visibility == Visibility.FILTER)
		{
			return "filter";
		}
		else if (visibility == Visibility.VISIBLE)
		{
			return "visible";
		}
		
		return "none";
	}
	
	/**
	 * "collapse", "filter" or "visible". "hidden" is not a token here and gives NONE.
	 */
	public static Visibility parseVisibility(String visibility)
	{
		if (visibility != null && visibility.equals("collapse"))
		{
			return Visibility.COLLAPSE;
		}	
		else if (visibility != null && visibility.equals("filter"))
		{
			return Visibility.FILTER;
		}
		else if (visibility != null && visibility.equals("visible"))
		{
			return Visibility.VISIBLE;
		}
		
		return Visibility.NONE;
	}
	
	/**
	 * Nine stretch keywords from "ultra-condensed" to "ultra-expanded", plus "normal". Relative
	 * values such as "wider" or percentages give NONE.
	 */
	public static FontStretch parseFontStretch(String stretch)
	{
		if (stretch != null && stretch.equals("normal"))
		{
			return FontStretch.NORMAL;
		}	
		else if (stretch != null && stretch.equals("ultra-condensed"))
		{
			return FontStretch.ULTRA_CONDENSED;
		}
		else if (stretch != null && stretch.equals("extra-condensed"))
		{
			return FontStretch.EXTRA_CONDENSED;
		}
		else if (stretch != null && stretch.equals("condensed"))
		{
			return FontStretch.CONDENSED;
		}
		else if (stretch != null && stretch.equals("semi-condensed"))
		{
			return FontStretch.SEMI_CONDENSED;
		}
		else if (stretch != null && stretch.equals("semi-expanded"))
		{
			return FontStretch.SEMI_EXPANDED;
		}
		else if (stretch != null && stretch.equals("expanded"))
		{
			return FontStretch.EXPANDED;
		}
		else if (stretch != null && stretch.equals("extra-expanded"))
		{
			return FontStretch.EXTRA_EXPANDED;	
		}
		else if (stretch != null && stretch.equals("ultra-expanded"))
		{
			return FontStretch.ULTRA_EXPANDED;
		}
		
		return FontStretch.NONE;
	}
	
	/**
	 * The nine stretch members write the reader's tokens and round-trip. NONE or null writes
	 * "none".
	 */
	public static String parseFontStretch(FontStretch stretch)
	{
		if (stretch == FontStretch.NORMAL)
		{
			return "normal";
		}	
		else if (stretch == FontStretch.ULTRA_CONDENSED)
		{
			return "ultra-condensed";
		}
		else if (stretch == FontStretch.EXTRA_CONDENSED)
		{
			return "extra-condensed";
		}
		else if (stretch == FontStretch.CONDENSED)
		{
			return "condensed";
		}
		else if (stretch == FontStretch.SEMI_CONDENSED)
		{
			return "semi-condensed";
		}
		else if (stretch == FontStretch.SEMI_EXPANDED)
		{
			return "semi-expanded";
		}
		else if (stretch == FontStretch.EXPANDED)
		{
			return "expanded";
		}
		else if (stretch == FontStretch.EXTRA_EXPANDED)
		{
			return "extra-expanded";	
		}
		else if (stretch == FontStretch.ULTRA_EXPANDED)
		{
			return "ultra-expanded";
		}
		
		return "none";
	}
	
	/**
	 * "all", "left", "mirrored" and "right". Other text gives NONE.
	 */
	public static PageUsage parsePageUsage(String pageUsage)
	{
		if (pageUsage != null && pageUsage.equals("all"))
		{
			return PageUsage.ALL;
		}	
		else if (pageUsage != null && pageUsage.equals("left"))
		{
			return PageUsage.LEFT;
		}
		else if (pageUsage != null && pageUsage.equals("mirrored"))
		{
			return PageUsage.MIRRORED;
		}
		else if (pageUsage != null && pageUsage.equals("right"))
		{
			return PageUsage.RIGHT;
		}
		
		return PageUsage.NONE;
	}
	
	/**
	 * The four page usages round-trip. Anything else writes "none".
	 */
	public static String parsePageUsage(PageUsage pageUsage)
	{
		if (pageUsage == PageUsage.ALL)
		{
			return "all";
		}	
		else if (pageUsage == PageUsage.LEFT)
		{
			return "left";
		}
		else if (pageUsage == PageUsage.MIRRORED)
		{
			return "mirrored";
		}
		else if (pageUsage == PageUsage.RIGHT)
		{
			return "right";
		}
		
		return "none";
	}
	
	/**
	 * "fixed" or "line-height". Null or any other value gives NONE.
	 */
	public static TextRotationScale parseTextRotationScale(String scale)
	{
		if (scale != null && scale.equals("fixed"))
		{
			return TextRotationScale.FIXED;
		}	
		else if (scale != null && scale.equals("line-height"))
		{
			return TextRotationScale.LINE_HEIGHT;
		}
		
		return TextRotationScale.NONE;
	}
	
	/**
	 * FIXED and LINE_HEIGHT write the reader's tokens. The fallback "none" covers everything else.
	 */
	public static String parseTextRotationScale(TextRotationScale scale)
	{
		if (scale == TextRotationScale.FIXED)
		{
			return "fixed";
		}	
		else if (scale == TextRotationScale.LINE_HEIGHT)
		{
			return "line-height";
		}
		
		return "none";
	}
	
	/**
	 * "letters" or "lines". The singular forms give NONE.
	 */
	public static TextCombine parseTextCombine(String combine)
	{
		if (combine != null && combine.equals("letters"))
		{
			return TextCombine.LETTERS;
		}	
		else if (combine != null && combine.equals("lines"))
		{
			return TextCombine.LINES;
		}
		
		return TextCombine.NONE;
	}
	
	/**
	 * LETTERS and LINES round-trip. NONE or null writes "none".
	 */
	public static String parseTextCombine(TextCombine combine)
	{
		if (combine == TextCombine.LETTERS)
		{
			return "letters";
		}	
		else if (combine == TextCombine.LINES)
		{
			return "lines";
		}
		
		return "none";
	}
	
	/**
	 * The whitespace mode is spelled with two hyphens, "skip-white-space", and maps to
	 * SKIP_WHITESPACE. "skip-whitespace" gives NONE.
	 */
	public static LineMode parseLineMode(String mode)
	{
		if (mode != null && mode.equals("continuous"))
		{
			return LineMode.CONTINUOUS;
		}	
		else if (mode != null && mode.equals("skip-white-space"))
		{
			return LineMode.SKIP_WHITESPACE;
		}
		
		return LineMode.NONE;
	}
	
	/**
	 * SKIP_WHITESPACE writes "skip-white-space", which matches the reader, so both modes
	 * round-trip. Anything else writes "none".
	 */
	public static String parseLineMode(LineMode mode)
	{
		if (mode == LineMode.CONTINUOUS)
		{
			return "continuous";
		}	
		else if (mode == LineMode.SKIP_WHITESPACE)
		{
			return "skip-white-space";
		}
		
		return "none";
	}	
	
	/**
	 * "collapsing" or "separating". The shorter "collapse" gives NONE.
	 */
	public static BorderModel parseBorderModel(String model)
	{
		if (model != null && model.equals("collapsing"))
		{
			return BorderModel.COLLAPSING;
		}	
		else if (model != null && model.equals("separating"))
		{
			return BorderModel.SEPARATING;
		}
		
		return BorderModel.NONE;
	}
	
	/**
	 * The two border models write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseBorderModel(BorderModel model)
	{
		if (model == BorderModel.COLLAPSING)
		{
			return "collapsing";
		}	
		else if (model == BorderModel.SEPARATING)
		{
			return "separating";
		}
		
		return "none";
	}
	
	/**
	 * Eight modes. The four two-part tokens such as "lr-tb" and the shorter "lr", "rl", "tb" are
	 * separate whole-string matches, so "lr-tb" gives LEFT_RIGHT_TOP_BOTTOM and never LEFT_RIGHT.
	 * "page" is the eighth token.
	 */
	public static WritingMode parseWritingMode(String mode)
	{
		if (mode != null && mode.equals("lr-tb"))
		{
			return WritingMode.LEFT_RIGHT_TOP_BOTTOM;
		}	
		else if (mode != null && mode.equals("rl-tb"))
		{
			return WritingMode.RIGHT_LEFT_TOP_BOTTOM;
		}
		else if (mode != null && mode.equals("tb-rl"))
		{
			return WritingMode.TOP_BOTTOM_RIGHT_LEFT;
		}
		else if (mode != null && mode.equals("tb-lr"))
		{
			return WritingMode.TOP_BOTTOM_LEFT_RIGHT;
		}
		else if (mode != null && mode.equals("lr"))
		{
			return WritingMode.LEFT_RIGHT;
		}
		else if (mode != null && mode.equals("rl"))
		{
			return WritingMode.RIGHT_LEFT;
		}
		else if (mode != null && mode.equals("tb"))
		{
			return WritingMode.TOP_BOTTOM;
		}
		else if (mode != null && mode.equals("page"))
		{
			return WritingMode.PAGE;
		}
		
		return WritingMode.NONE;
	}
	
	/**
	 * The eight modes write the reader's tokens and round-trip. NONE or null writes "none".
	 */
	public static String parseWritingMode(WritingMode mode)
	{
		if (mode == WritingMode.LEFT_RIGHT_TOP_BOTTOM)
		{
			return "lr-tb";
		}	
		else if (mode == WritingMode.RIGHT_LEFT_TOP_BOTTOM)
		{
			return "rl-tb";
		}
		else if (mode == WritingMode.TOP_BOTTOM_RIGHT_LEFT)
		{
			return "tb-rl";
		}
		else if (mode == WritingMode.TOP_BOTTOM_LEFT_RIGHT)
		{
			return "tb-lr";
		}
		else if (mode == WritingMode.LEFT_RIGHT)
		{
			return "lr";
		}
		else if (mode == WritingMode.RIGHT_LEFT)
		{
			return "rl";
		}
		else if (mode == WritingMode.TOP_BOTTOM)
		{
			return "tb";
		}
		else if (mode == WritingMode.PAGE)
		{
			return "page";
		}
		
		return "none";
	}
	
	/**
	 * Five alignments, including "distribute-letter" and "distribute-space". A bare "distribute"
	 * gives NONE.
	 */
	public static RubyAlignment parseRubyAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("left"))
		{
			return RubyAlignment.LEFT;
		}	
		else if (alignment != null && alignment.equals("center"))
		{
			return RubyAlignment.CENTER;
		}
		else if (alignment != null && alignment.equals("right"))
		{
			return RubyAlignment.RIGHT;
		}
		else if (alignment != null && alignment.equals("distribute-letter"))
		{
			return RubyAlignment.DISTRIBUTE_LETTER;
		}
		else if (alignment != null && alignment.equals("distribute-space"))
		{
			return RubyAlignment.DISTRIBUTE_SPACE;
		}
		
		return RubyAlignment.NONE;
	}
	
	/**
	 * The five ruby alignments write the reader's tokens. The fallback "none" covers NONE and
	 * null.
	 */
	public static String parseRubyAlignment(RubyAlignment alignment)
	{
		if (alignment == RubyAlignment.LEFT)
		{
			return "left";
		}	
		else if (alignment == RubyAlignment.CENTER)
		{
			return "center";
		}
		else if (alignment == RubyAlignment.RIGHT)
		{
			return "right";
		}
		else if (alignment == RubyAlignment.DISTRIBUTE_LETTER)
		{
			return "distribute-letter";
		}
		else if (alignment == RubyAlignment.DISTRIBUTE_SPACE)
		{
			return "distribute-space";
		}
		
		return "none";
	}
	
	/**
	 * "above" or "below". Other positions give NONE.
	 */
	public static RubyPosition parseRubyPosition(String position)
	{
		if (position != null && position.equals("above"))
		{
			return RubyPosition.ABOVE;
		}	
		else if (position != null && position.equals("below"))
		{
			return RubyPosition.BELOW;
		}
		
		return RubyPosition.NONE;
	}
	
	/**
	 * ABOVE and BELOW round-trip. Anything else writes "none".
	 */
	public static String parseRubyPosition(RubyPosition position)
	{
		if (position == RubyPosition.ABOVE)
		{
			return "above";
		}	
		else if (position == RubyPosition.BELOW)
		{
			return "below";
		}
		
		return "none";
	}
	
	/**
	 * "short" or "long". "medium" has no member here and gives NONE.
	 */
	public static DisplayFormat parseDisplayFormat(String format)
	{
		if (format != null && format.equals("short"))
		{
			return DisplayFormat.SHORT;
		}	
		else if (format != null && format.equals("long"))
		{
			return DisplayFormat.LONG;
		}
		
		return DisplayFormat.NONE;
	}
	
	/**
	 * SHORT and LONG write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseDisplayFormat(DisplayFormat format)
	{
		if (format == DisplayFormat.SHORT)
		{
			return "short";
		}	
		else if (format == DisplayFormat.LONG)
		{
			return "long";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. CURRENT, NEXT and PREVIOUS write their lower-case names,
	 * and the fallback "none" covers NONE and null.
	 */
	public static String parseSelectPage(SelectPage page)
	{
		if (page == SelectPage.CURRENT)
		{
			return "current";
		}	
		else if (page == SelectPage.NEXT)
		{
			return "next";
		}
		else if (page == SelectPage.PREVIOUS)
		{
			return "previous";
		}
		
		return "none";
	}
	
	/**
	 * "current", "next" or "previous". "prev" or any other text gives NONE.
	 */
	public static SelectPage parseSelectPage(String page)
	{
		if (page != null && page.equals("current"))
		{
			return SelectPage.CURRENT;
		}	
		else if (page != null && page.equals("next"))
		{
			return SelectPage.NEXT;
		}
		else if (page != null && page.equals("previous"))
		{
			return SelectPage.PREVIOUS;
		}
		
		return SelectPage.NONE;
	}
	
	/**
	 * Writer placed before its reader. FIX writes "fix" and VALUE_TYPE writes "value-type". NONE
	 * or null writes "none".
	 */
	public static String parseTextAlignmentSource(TextAlignmentSource source)
	{
		if (source == TextAlignmentSource.FIX)
		{
			return "fix";
		}	
		else if (source == TextAlignmentSource.VALUE_TYPE)
		{
			return "value-type";
		}
		
		return "none";
	}
	
	/**
	 * The token is "fix", not "fixed", so "fixed" gives NONE. "value-type" gives VALUE_TYPE.
	 */
	public static TextAlignmentSource parseTextAlignmentSource(String source)
	{
		if (source != null && source.equals("fix"))
		{
			return TextAlignmentSource.FIX;
		}	
		else if (source != null && source.equals("value-type"))
		{
			return TextAlignmentSource.VALUE_TYPE;
		}
		
		return TextAlignmentSource.NONE;
	}
	
	/**
	 * Five positions, including "from-top" and "below". "center" is not accepted for vertical
	 * placement and gives NONE.
	 */
	public static VerticalPosition parseVerticalPosition(String type)
	{	
		if (type != null && type.equals("top"))
		{
			return VerticalPosition.TOP;
		}
		else if (type != null && type.equals("middle"))
		{
			return VerticalPosition.MIDDLE;
		}
		else if (type != null && type.equals("bottom"))
		{
			return VerticalPosition.BOTTOM;
		}
		else if (type != null && type.equals("from-top"))
		{
			return VerticalPosition.FROM_TOP;
		}
		else if (type != null && type.equals("below"))
		{
			return VerticalPosition.BELOW;
		}
		
		return VerticalPosition.NONE;
	}
	
	/**
	 * The five members write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseVerticalPosition(VerticalPosition type)
	{	
		if (type == VerticalPosition.TOP)
		{
			return "top";
		}
		else if (type == VerticalPosition.MIDDLE)
		{
			return "middle";
		}
		else if (type == VerticalPosition.BOTTOM)
		{
			return "bottom";
		}
		else if (type == VerticalPosition.FROM_TOP)
		{
			return "from-top";
		}
		else if (type == VerticalPosition.BELOW)
		{
			return "below";
		}
		
		return "none";
	}
	
	/**
	 * Ten reference areas. Pairs such as "frame" and "frame-content" are distinct whole-string
	 * matches, and the base line is the single word "baseline", which maps to BASE_LINE.
	 * "base-line" gives NONE.
	 */
	public static VerticalRelation parseVerticalRelation(String relation)
	{
		if (relation != null && relation.equals("page"))
		{
			return VerticalRelation.PAGE;
		}
		else if (relation != null && relation.equals("page-content"))
		{
			return VerticalRelation.PAGE_CONTENT;
		}
		else if (relation != null && relation.equals("frame"))
		{
			return VerticalRelation.FRAME;
		}
		else if (relation != null && relation.equals("frame-content"))
		{
			return VerticalRelation.FRAME_CONTENT;
		}
		else if (relation != null && relation.equals("paragraph"))
		{
			return VerticalRelation.PARAGRAPH;
		}
		else if (relation != null && relation.equals("paragraph-content"))
		{
			return VerticalRelation.PARAGRAPH_CONTENT;
		}
		else if (relation != null && relation.equals("char"))
		{
			return VerticalRelation.CHAR;
		}
		else if (relation != null && relation.equals("line"))
		{
			return VerticalRelation.LINE;
		}
		else if (relation != null && relation.equals("baseline"))
		{
			return VerticalRelation.BASE_LINE;
		}
		else if (relation != null && relation.equals("text"))
		{
			return VerticalRelation.TEXT;
		}
		
		return VerticalRelation.NONE;
	}
	
	/**
	 * The ten relations round-trip, with BASE_LINE written as "baseline". NONE or null writes
	 * "none".
	 */
	public static String parseVerticalRelation(VerticalRelation relation)
	{
		if (relation == VerticalRelation.PAGE)
		{
			return "page";
		}
		else if (relation == VerticalRelation.PAGE_CONTENT)
		{
			return "page-content";
		}
		else if (relation == VerticalRelation.FRAME)
		{
			return "frame";
		}
		else if (relation == VerticalRelation.FRAME_CONTENT)
		{
			return "frame-content";
		}
		else if (relation == VerticalRelation.PARAGRAPH)
		{
			return "paragraph";
		}
		else if (relation == VerticalRelation.PARAGRAPH_CONTENT)
		{
			return "paragraph-content";
		}
		else if (relation == VerticalRelation.CHAR)
		{
			return "char";
		}
		else if (relation == VerticalRelation.LINE)
		{
			return "line";
		}
		else if (relation == VerticalRelation.BASE_LINE)
		{
			return "baseline";
		}
		else if (relation == VerticalRelation.TEXT)
		{
			return "text";
		}
		
		return "none";
	}
	
	/**
	 * Thirteen reference areas, built from page, frame and paragraph with "-content",
	 * "-start-margin" and "-end-margin" variants, plus "char". A variant only matches when spelled
	 * out in full: "page-margin" gives NONE.
	 */
	public static HorizontalRelation parseHorizontalRelation(String relation)
	{
		if (relation != null && relation.equals("page"))
		{
			return HorizontalRelation.PAGE;
		}
		else if (relation != null && relation.equals("page-content"))
		{
			return HorizontalRelation.PAGE_CONTENT;
		}
		else if (relation != null && relation.equals("page-start-margin"))
		{
			return HorizontalRelation.PAGE_START_MARGIN;
		}
		else if (relation != null && relation.equals("page-end-margin"))
		{
			return HorizontalRelation.PAGE_END_MARGIN;
		}
		else if (relation != null && relation.equals("frame"))
		{
			return HorizontalRelation.FRAME;
		}
		else if (relation != null && relation.equals("frame-content"))
		{
			return HorizontalRelation.FRAME_CONTENT;
		}
		else if (relation != null && relation.equals("frame-start-margin"))
		{
			return HorizontalRelation.FRAME_START_MARGIN;
		}
		else if (relation != null && relation.equals("frame-end-margin"))
		{
			return HorizontalRelation.FRAME_END_MARGIN;
		}
		else if (relation != null && relation.equals("paragraph"))
		{
			return HorizontalRelation.PARAGRAPH;
		}
		else if (relation != null && relation.equals("paragraph-content"))
		{
			return HorizontalRelation.PARAGRAPH_CONTENT;
		}
		else if (relation != null && relation.equals("paragraph-start-margin"))
		{
			return HorizontalRelation.PARAGRAPH_START_MARGIN;
		}
		else if (relation != null && relation.equals("paragraph-end-margin"))
		{
			return HorizontalRelation.PARAGRAPH_END_MARGIN;
		}
		else if (relation != null && relation.equals("char"))
		{
			return HorizontalRelation.CHAR;
		}
		
		return HorizontalRelation.NONE;
	}
	
	/**
	 * The thirteen members write the reader's tokens, so all of them read back unchanged. NONE or
	 * null writes "none".
	 */
	public static String parseHorizontalRelation(HorizontalRelation relation)
	{
		if (relation == HorizontalRelation.PAGE)
		{
			return "page";
		}
		else if (relation == HorizontalRelation.PAGE_CONTENT)
		{
			return "page-content";
		}
		else if (relation == HorizontalRelation.PAGE_START_MARGIN)
		{
			return "page-start-margin";
		}
		else if (relation == HorizontalRelation.PAGE_END_MARGIN)
		{
			return "page-end-margin";
		}
		else if (relation == HorizontalRelation.FRAME)
		{
			return "frame";
		}
		else if (relation == HorizontalRelation.FRAME_CONTENT)
		{
			return "frame-content";
		}
		else if (relation == HorizontalRelation.FRAME_START_MARGIN)
		{
			return "frame-start-margin";
		}
		else if (relation == HorizontalRelation.FRAME_END_MARGIN)
		{
			return "frame-end-margin";
		}
		else if (relation == HorizontalRelation.PARAGRAPH)
		{
			return "paragraph";
		}
		else if (relation == HorizontalRelation.PARAGRAPH_CONTENT)
		{
			return "paragraph-content";
		}
		else if (relation == HorizontalRelation.PARAGRAPH_START_MARGIN)
		{
			return "paragraph-start-margin";
		}
		else if (relation == HorizontalRelation.PARAGRAPH_END_MARGIN)
		{
			return "paragraph-end-margin";
		}
		else if (relation == HorizontalRelation.CHAR)
		{
			return "char";
		}
		
		return "none";
	}
	
	/**
	 * Seven positions, including the offset forms "from-left" and "from-inside". "from-right" is
	 * not recognised and gives NONE.
	 */
	public static HorizontalPosition parseHorizontalPosition(String type)
	{
		if (type != null && type.equals("left"))
		{
			return HorizontalPosition.LEFT;
		}
		else if (type != null && type.equals("center"))
		{
			return HorizontalPosition.CENTER;
		}
		else if (type != null && type.equals("right"))
		{
			return HorizontalPosition.RIGHT;
		}
		else if (type != null && type.equals("from-left"))
		{
			return HorizontalPosition.FROM_LEFT;
		}
		else if (type != null && type.equals("inside"))
		{
			return HorizontalPosition.INSIDE;
		}
		else if (type != null && type.equals("outside"))
		{
			return HorizontalPosition.OUTSIDE;
		}
		else if (type != null && type.equals("from-inside"))
		{
			return HorizontalPosition.FROM_INSIDE;
		}
		
		return HorizontalPosition.NONE;
	}
	
	/**
	 * The seven positions round-trip through the reader's tokens. Anything else writes "none".
	 */
	public static String parseHorizontalPosition(HorizontalPosition type)
	{
		if (type == HorizontalPosition.LEFT)
		{
			return "left";
		}
		else if (type == HorizontalPosition.CENTER)
		{
			return "center";
		}
		else if (type == HorizontalPosition.RIGHT)
		{
			return "right";
		}
		else if (type == HorizontalPosition.FROM_LEFT)
		{
			return "from-left";
		}
		else if (type == HorizontalPosition.INSIDE)
		{
			return "inside";
		}
		else if (type == HorizontalPosition.OUTSIDE)
		{
			return "outside";
		}
		else if (type == HorizontalPosition.FROM_INSIDE)
		{
			return "from-inside";
		}
		
		return "none";
	}
	
	/**
	 * Column separator styles use "dashed" and "dot-dashed", unlike the "dash" and "dot-dash" of
	 * the line-style reader. For example "dash" gives NONE here.
	 */
	public static ColumnSeparatorLineStyle parseColumnSeparatorLineStyle(String style)
	{
		if (style != null && style.equals("solid"))
		{
			return ColumnSeparatorLineStyle.SOLID;
		}
		else if (style != null && style.equals("dotted"))
		{
			return ColumnSeparatorLineStyle.DOTTED;
		}
		else if (style != null && style.equals("dashed"))
		{
			return ColumnSeparatorLineStyle.DASHED;
		}
		else if (style != null && style.equals("dot-dashed"))
		{
			return ColumnSeparatorLineStyle.DOT_DASHED;
		}
		
		return ColumnSeparatorLineStyle.NONE;
	}
	
	/**
	 * DASHED writes "dashed" and DOT_DASHED writes "dot-dashed", matching the reader, so all four
	 * styles round-trip. NONE or null writes "none".
	 */
	public static String parseColumnSeparatorLineStyle(ColumnSeparatorLineStyle style)
	{
		if (style == ColumnSeparatorLineStyle.SOLID)
		{
			return "solid";
		}
		else if (style == ColumnSeparatorLineStyle.DOTTED)
		{
			return "dotted";
		}
		else if (style == ColumnSeparatorLineStyle.DASHED)
		{
			return "dashed";
		}
		else if (style == ColumnSeparatorLineStyle.DOT_DASHED)
		{
			return "dot-dashed";
		}
		
		return "none";
	}
	
	/**
	 * "top", "middle" or "bottom". "center" gives NONE.
	 */
	public static VerticalLineAlignment parseVerticalLineAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("top"))
		{
			return VerticalLineAlignment.TOP;
		}
		else if (alignment != null && alignment.equals("middle"))
		{
			return VerticalLineAlignment.MIDDLE;
		}
		else if (alignment != null && alignment.equals("bottom"))
		{
			return VerticalLineAlignment.BOTTOM;
		}
		
		return VerticalLineAlignment.NONE;
	}
	
	/**
	 * The three alignments write the reader's tokens. The fallback "none" covers NONE and null.
	 */
	public static String parseVerticalLineAlignment(VerticalLineAlignment alignment)
	{
		if (alignment == VerticalLineAlignment.TOP)
		{
			return "top";
		}
		else if (alignment == VerticalLineAlignment.MIDDLE)
		{
			return "middle";
		}
		else if (alignment == VerticalLineAlignment.BOTTOM)
		{
			return "bottom";
		}
		
		return "none";
	}
	
	/**
	 * "portrait" or "landscape". Other text gives NONE.
	 */
	public static PrintOrientation parsePrintOrientation(String orientation)
	{
		if (orientation != null && orientation.equals("portrait"))
		{
			return PrintOrientation.PORTRAIT;
		}
		else if (orientation != null && orientation.equals("landscape"))
		{
			return PrintOrientation.LANDSCAPE;
		}
		
		return PrintOrientation.NONE;
	}
	
	/**
	 * PORTRAIT and LANDSCAPE round-trip. NONE or null writes "none".
	 */
	public static String parsePrintOrientation(PrintOrientation orientation)
	{
		if (orientation == PrintOrientation.PORTRAIT)
		{
			return "portrait";
		}
		else if (orientation == PrintOrientation.LANDSCAPE)
		{
			return "landscape";
		}
		
		return "none";
	}
	
	/**
	 * The same "ltr" and "ttb" abbreviations as the print page order reader. Here they map to
	 * LEFT_TO_RIGHT and TOP_TO_BOTTOM of this enum.
	 */
	public static Direction parseDirection(String direction)
	{
		if (direction != null && direction.equals("ltr"))
		{
			return Direction.LEFT_TO_RIGHT;
		}
		else if (direction != null && direction.equals("ttb"))
		{
			return Direction.TOP_TO_BOTTOM;
		}
		
		return Direction.NONE;
	}
	
	/**
	 * The two directions write the reader's abbreviations. Anything else writes "none".
	 */
	public static String parseDirection(Direction direction)
	{
		if (direction == Direction.LEFT_TO_RIGHT)
		{
			return "ltr";
		}
		else if (direction == Direction.TOP_TO_BOTTOM)
		{
			return "ttb";
		}
		
		return "none";
	}
	
	/**
	 * "endnote" or "footnote". Other text, including "note", gives NONE.
	 */
	public static NoteClass parseNoteClass(String type)
	{
		if (type != null && type.equals("endnote"))
		{
			return NoteClass.ENDNOTE;
		}
		else if (type != null && type.equals("footnote"))
		{
			return NoteClass.FOOTNOTE;
		}
		
		return NoteClass.NONE;
	}
	
	/**
	 * ENDNOTE and FOOTNOTE round-trip. NONE or null writes "none".
	 */
	public static String parseNoteClass(NoteClass type)
	{
		if (type == NoteClass.ENDNOTE)
		{
			return "endnote";
		}
		else if (type == NoteClass.FOOTNOTE)
		{
			return "footnote";
		}
		
		return "none";
	}
	
	/**
	 * "latin", "asian", "complex" and "ignore". "ignore" is a real member, distinct from the NONE
	 * fallback.
	 */
	public static ScriptType parseScriptType(String type)
	{
		if (type != null && type.equals("latin"))
		{
			return ScriptType.LATIN;
		}
		else if (type != null && type.equals("asian"))
		{
			return ScriptType.ASIAN;
		}
		else if (type != null && type.equals("complex"))
		{
			return ScriptType.COMPLEX;
		}
		else if (type != null && type.equals("ignore"))
		{
			return ScriptType.IGNORE;
		}
		
		return ScriptType.NONE;
	}
	
	/**
	 * The four script types write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseScriptType(ScriptType type)
	{
		if (type == ScriptType.LATIN)
		{
			return "latin";
		}
		else if (type == ScriptType.ASIAN)
		{
			return "asian";
		}
		else if (type == ScriptType.COMPLEX)
		{
			return "complex";
		}
		else if (type == ScriptType.IGNORE)
		{
			return "ignore";
		}
		
		return "none";
	}	
	
	/**
	 * Writer placed before its reader. NONE has its own branch writing "none", and null or an
	 * unlisted member reaches the identical fallback, so those cases write the same string.
	 */
	public static String parseBorderStyle(BorderStyle style)
	{
		if (style == BorderStyle.NONE)
		{
			return "none";
		}
		else if (style == BorderStyle.HIDDEN)
		{
			return "hidden";
		}
		else if (style == BorderStyle.DOTTED)
		{
			return "dotted";
		}
		else if (style == BorderStyle.DASHED)
		{
			return "dashed";
		}
		else if (style == BorderStyle.SOLID)
		{
			return "solid";
		}
		else if (style == BorderStyle.DOUBLE)
		{
			return "double";
		}
		else if (style == BorderStyle.GROOVE)
		{
			return "groove";
		}
		else if (style == BorderStyle.RIDGE)
		{
			return "ridge";
		}
		else if (style == BorderStyle.INSET)
		{
			return "inset";
		}
		else if (style == BorderStyle.OUTSET)
		{
			return "outset";
		}
		
		return "none";
	}
	
	/**
	 * "none" has an explicit branch returning NONE, and null or unknown styles reach the same NONE
	 * fallback. A missing value and an explicit "none" therefore read alike.
	 */
	public static BorderStyle parseBorderStyle(String style)
	{
		if (style != null && style.equals("none"))
		{
			return BorderStyle.NONE;
		}
		else if (style != null && style.equals("hidden"))
		{
			return BorderStyle.HIDDEN;
		}
		else if (style != null && style.equals("dotted"))
		{
			return BorderStyle.DOTTED;
		}
		else if (style != null && style.equals("dashed"))
		{
			return BorderStyle.DASHED;
		}
		else if (style != null && style.equals("solid"))
		{
			return BorderStyle.SOLID;
		}
		else if (style != null && style.equals("double"))
		{
			return BorderStyle.DOUBLE;
		}
		else if (style != null && style.equals("groove"))
		{
			return BorderStyle.GROOVE;
		}
		else if (style != null && style.equals("ridge"))
		{
			return BorderStyle.RIDGE;
		}
		else if (style != null && style.equals("inset"))
		{
			return BorderStyle.INSET;
		}
		else if (style != null && style.equals("outset"))
		{
			return BorderStyle.OUTSET;
		}
		
		return BorderStyle.NONE;
	}
	
	/**
	 * "normal" or "strict". Other values give NONE.
	 */
	public static LineBreakType parseLineBreakType(String type)
	{
		if (type != null && type.equals("normal"))
		{
			return LineBreakType.NORMAL;
		}
		else if (type != null && type.equals("strict"))
		{
			return LineBreakType.STRICT;
		}
		
		return LineBreakType.NONE;
	}
	
	/**
	 * NORMAL and STRICT round-trip. Anything else writes "none".
	 */
	public static String parseLineBreakType(LineBreakType type)
	{
		if (type == LineBreakType.NORMAL)
		{
			return "normal";
		}
		else if (type == LineBreakType.STRICT)
		{
			return "strict";
		}
		
		return "none";
	}
	
	/**
	 * "none" is a real token here and gives NO_WRAP. The NONE member is returned only for null and
	 * unrecognised text. The other six tokens, such as "run-through", map to members of matching
	 * names.
	 */
	public static WrapType parseWrapType(String wrap)
	{
		if (wrap != null && wrap.equals("left"))
		{
			return WrapType.LEFT;
		}
		else if (wrap != null && wrap.equals("right"))
		{
			return WrapType.RIGHT;
		}
		else if (wrap != null && wrap.equals("parallel"))
		{
			return WrapType.PARALLEL;
		}
		else if (wrap != null && wrap.equals("dynamic"))
		{
			return WrapType.DYNAMIC;
		}
		else if (wrap != null && wrap.equals("run-through"))
		{
			return WrapType.RUN_THROUGH;
		}
		else if (wrap != null && wrap.equals("biggest"))
		{
			return WrapType.BIGGEST;
		}
		else if (wrap != null && wrap.equals("none"))
		{
			return WrapType.NO_WRAP;
		}
		
		return WrapType.NONE;
	}
	
	/**
	 * NO_WRAP writes "none", and so do NONE, null and unlisted members through the fallback.
	 * Reading that string back gives NO_WRAP, so a NONE value comes back as NO_WRAP.
	 */
	public static String parseWrapType(WrapType wrap)
	{
		if (wrap == WrapType.LEFT)
		{
			return "left";
		}
		else if (wrap == WrapType.RIGHT)
		{
			return "right";	
		}
		else if (wrap == WrapType.PARALLEL)
		{
			return "parallel";
		}
		else if (wrap == WrapType.DYNAMIC)
		{
			return "dynamic";
		}
		else if (wrap == WrapType.RUN_THROUGH)
		{
			return "run-through";
		}
		else if (wrap == WrapType.BIGGEST)
		{
			return "biggest";
		}
		else if (wrap == WrapType.NO_WRAP)
		{
			return "none";
		}
		
		return "none";
	}
	
	/**
	 * "simple" or "hanging". Other text gives NONE.
	 */
	public static PunctuationWrap parsePunctuationWrap(String wrap)
	{
		if (wrap != null && wrap.equals("simple"))
		{
			return PunctuationWrap.SIMPLE;
		}
		else if (wrap != null && wrap.equals("hanging"))
		{
			return PunctuationWrap.HANGING;
		}
		
		return PunctuationWrap.NONE;
	}
	
	/**
	 * SIMPLE and HANGING write the reader's tokens. The fallback "none" covers NONE and null.
	 */
	public static String parsePunctuationWrap(PunctuationWrap wrap)
	{
		if (wrap == PunctuationWrap.SIMPLE)
		{
			return "simple";
		}
		else if (wrap == PunctuationWrap.HANGING)
		{
			return "hanging";
		}
		
		return "none";
	}
	
	/**
	 * The only token tested is "ideograph-alpha". Everything else, null included, gives NONE.
	 */
	public static TextAutospace parseTextAutospace(String autospace)
	{
		if (autospace != null && autospace.equals("ideograph-alpha"))
		{
			return TextAutospace.IDEOGRAPH_ALPHA;
		}
		
		return TextAutospace.NONE;
	}
	
	/**
	 * IDEOGRAPH_ALPHA writes its token. Any other argument writes "none".
	 */
	public static String parseTextAutospace(TextAutospace autospace)
	{
		if (autospace == TextAutospace.IDEOGRAPH_ALPHA)
		{
			return "ideograph-alpha";
		}
		
		return "none";
	}
	
	/**
	 * "normal" or "small-caps". "smallcaps" without the hyphen gives NONE.
	 */
	public static FontVariant parseFontVariant(String fontVariant)
	{
		if (fontVariant != null && fontVariant.equals("normal"))
		{
			return FontVariant.NORMAL;
		}
		else if (fontVariant != null && fontVariant.equals("small-caps"))
		{
			return FontVariant.SMALL_CAPS;
		}
		
		return FontVariant.NONE;
	}
	
	/**
	 * NORMAL and SMALL_CAPS round-trip. NONE or null writes "none".
	 */
	public static String parseFontVariant(FontVariant fontVariant)
	{
		if (fontVariant == FontVariant.NORMAL)
		{
			return "normal";
		}
		else if (fontVariant == FontVariant.SMALL_CAPS)
		{
			return "small-caps";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. NORMAL, ITALIC and OBLIQUE write their lower-case names,
	 * and NONE or null writes "none".
	 */
	public static String parseFontStyleType(FontStyleType style)
	{
		if (style == FontStyleType.NORMAL)
		{
			return "normal";
		}
		else if (style == FontStyleType.ITALIC)
		{
			return "italic";
		}
		else if (style == FontStyleType.OBLIQUE)
		{
			return "oblique";
		}
		
		return "none";
	}
	
	/**
	 * "normal", "italic" and "oblique". "Italic" with a capital gives NONE.
	 */
	public static FontStyleType parseFontStyleType(String style)
	{
		if (style != null && style.equals("normal"))
		{
			return FontStyleType.NORMAL;
		}
		else if (style != null && style.equals("italic"))
		{
			return FontStyleType.ITALIC;
		}
		else if (style != null && style.equals("oblique"))
		{
			return FontStyleType.OBLIQUE;
		}
		
		return FontStyleType.NONE;
	}
	
	/**
	 * "auto", "column" or "page". Other break kinds give NONE.
	 */
	public static Break parseBreak(String breakString)
	{
		if (breakString != null && breakString.equals("auto"))
		{
			return Break.AUTO;
		}
		else if (breakString != null && breakString.equals("column"))
		{
			return Break.COLUMN;
		}
		else if (breakString != null && breakString.equals("page"))
		{
			return Break.PAGE;
		}
		
		return Break.NONE;
	}
	
	/**
	 * The three break members round-trip. Anything else writes "none".
	 */
	public static String parseBreak(Break breakString)
	{
		if (breakString == Break.AUTO)
		{
			return "auto";
		}
		else if (breakString == Break.COLUMN)
		{
			return "column";
		}
		else if (breakString == Break.PAGE)
		{
			return "page";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. FIXED writes "fixed" and VARIABLE writes "variable", and
	 * NONE or null writes "none".
	 */
	public static String parseFontPitch(FontPitch fontPitch)
	{
		if (fontPitch == FontPitch.FIXED)
		{
			return "fixed";
		}
		else if (fontPitch == FontPitch.VARIABLE)
		{
			return "variable";
		}
		
		return "none";
	}
	
	/**
	 * "fixed" or "variable". Other text gives NONE.
	 */
	public static FontPitch parseFontPitch(String fontPitch)
	{
		if (fontPitch != null && fontPitch.equals("fixed"))
		{
			return FontPitch.FIXED;
		}
		else if (fontPitch != null && fontPitch.equals("variable"))
		{
			return FontPitch.VARIABLE;
		}
		
		return FontPitch.NONE;
	}
	
	
	/**
	 * Accepts the keywords "normal" and "bold" and the nine hundreds from "100" to "900" as text.
	 * The comparison is on strings, so "400" and "normal" give different members, and " 700" or
	 * "700.0" gives NONE.
	 */
	public static FontWeight parseFontWeight(String weight)
	{
		if (weight != null && weight.equals("normal"))
		{
			return FontWeight.NORMAL;
		}
		else if (weight != null && weight.equals("bold"))
		{
			return FontWeight.BOLD;
		}
		else if (weight != null && weight.equals("100"))
		{
			return FontWeight.WEIGHT_100;
		}
		else if (weight != null && weight.equals("200"))
		{
			return FontWeight.WEIGHT_200;
		}
		else if (weight != null && weight.equals("300"))
		{
			return FontWeight.WEIGHT_300;
		}
		else if (weight != null && weight.equals("400"))
		{
			return FontWeight.WEIGHT_400;
		}
		else if (weight != null && weight.equals("500"))
		{
			return FontWeight.WEIGHT_500;
		}
		else if (weight != null && weight.equals("600"))
		{
			return FontWeight.WEIGHT_600;
		}
		else if (weight != null && weight.equals("700"))
		{
			return FontWeight.WEIGHT_700;
		}
		else if (weight != null && weight.equals("800"))
		{
			return FontWeight.WEIGHT_800;
		}
		else if (weight != null && weight.equals("900"))
		{
			return FontWeight.WEIGHT_900;
		}
		
		return FontWeight.NONE;
	}
	
	/**
	 * All eleven members write the exact strings the reader tests, so every weight round-trips.
	 * NONE or null writes "none".
	 */
	public static String parseFontWeight(FontWeight weight)
	{
		if (weight == FontWeight.NORMAL)
		{
			return "normal";
		}
		else if (weight == FontWeight.BOLD)
		{
			return "bold";
		}
		else if (weight == FontWeight.WEIGHT_100)
		{
			return "100";
		}
		else if (weight == FontWeight.WEIGHT_200)
		{
			return "200";
		}
		else if (weight == FontWeight.WEIGHT_300)
		{
			return "300";
		}
		else if (weight == FontWeight.WEIGHT_400)
		{
			return "400";
		}
		else if (weight == FontWeight.WEIGHT_500)
		{
			return "500";
		}
		else if (weight == FontWeight.WEIGHT_600)
		{
			return "600";
		}
		else if (weight == FontWeight.WEIGHT_700)
		{
			return "700";
		}
		else if (weight == FontWeight.WEIGHT_800)
		{
			return "800";
		}
		else if (weight == FontWeight.WEIGHT_900)
		{
			return "900";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. SINGLE writes "single" and DOUBLE writes "double", and NONE
	 * or null writes "none".
	 */
	public static String parseLineType(LineType type)
	{
		if (type == LineType.SINGLE)
		{
			return "single";
		}
		else if (type == LineType.DOUBLE)
		{
			return "double";
		}
		
		return "none";
	}
	
	/**
	 * "single" or "double". Other counts give NONE.
	 */
	public static LineType parseLineType(String type)
	{
		if (type != null && type.equals("single"))
		{
			return LineType.SINGLE;
		}
		else if (type != null && type.equals("double"))
		{
			return LineType.DOUBLE;
		}
		
		return LineType.NONE;
	}
	
	/**
	 * "bottom", "top" or "center". "middle" gives NONE here.
	 */
	public static RotationAlignment parseRotationAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("bottom"))
		{
			return RotationAlignment.BOTTOM;
		}
		else if (alignment != null && alignment.equals("top"))
		{
			return RotationAlignment.TOP;
		}
		else if (alignment != null && alignment.equals("center"))
		{
			return RotationAlignment.CENTER;
		}
		
		return RotationAlignment.NONE;
	}
	
	/**
	 * The three rotation alignments write the reader's tokens. Anything else writes "none".
	 */
	public static String parseRotationAlignment(RotationAlignment alignment)
	{
		if (alignment == RotationAlignment.BOTTOM)
		{
			return "bottom";
		}
		else if (alignment == RotationAlignment.TOP)
		{
			return "top";
		}
		else if (alignment == RotationAlignment.CENTER)
		{
			return "center";
		}
		
		return "none";
	}
	
	/**
	 * "none" maps to NONE and three more tokens map to their members. The fallback is
	 * FORMULA_HIDDEN_AND_PROTECTED, so null, unknown text and the combined string
	 * "protected,formula-hidden" all read as that member.
	 */
	public static CellProtectType parseCellProtectType(String type)
	{
		if (type != null && type.equals("none"))
		{
			return CellProtectType.NONE;
		}
		else if (type != null && type.equals("hidden-and-protected"))
		{
			return CellProtectType.HIDDEN_AND_PROTECTED;
		}
		else if (type != null && type.equals("protected"))
		{
			return CellProtectType.PROTECTED;
		}
		else if (type != null && type.equals("formula-hidden"))
		{
			return CellProtectType.FORMULA_HIDDEN;
		}
		
		return CellProtectType.FORMULA_HIDDEN_AND_PROTECTED;
	}
	
	/**
	 * FORMULA_HIDDEN_AND_PROTECTED, null and unlisted members write "protected,formula-hidden",
	 * joined by a comma with no space. The reader's fallback turns that back into
	 * FORMULA_HIDDEN_AND_PROTECTED, so all five members round-trip.
	 */
	public static String parseCellProtectType(CellProtectType type)
	{
		if (type == CellProtectType.NONE)
		{
			return "none";
		}
		else if (type == CellProtectType.HIDDEN_AND_PROTECTED)
		{
			return "hidden-and-protected";
		}
		else if (type == CellProtectType.PROTECTED)
		{
			return "protected";
		}
		else if (type == CellProtectType.FORMULA_HIDDEN)
		{
			return "formula-hidden";
		}
		
		return "protected,formula-hidden";
	}
	
	/**
	 * "auto" gives AUTO and the text "0" gives DISABLE. Any other value, for example "90", gives
	 * NONE.
	 */
	public static VerticalGlyphOrientation parseVerticalGlyphOrientation(String orientation)
	{
		if (orientation != null && orientation.equals("auto"))
		{
			return VerticalGlyphOrientation.AUTO;
		}
		else if (orientation != null && orientation.equals("0"))
		{
			return VerticalGlyphOrientation.DISABLE;
		}
		
		return VerticalGlyphOrientation.NONE;
	}
	
	/**
	 * DISABLE writes the string "0", the same text the reader maps to DISABLE. NONE or null writes
	 * "none".
	 */
	public static String parseVerticalGlyphOrientation(VerticalGlyphOrientation orientation)
	{
		if (orientation == VerticalGlyphOrientation.AUTO)
		{
			return "auto";
		}
		else if (orientation == VerticalGlyphOrientation.DISABLE)
		{
			return "0";
		}
		
		return "none";
	}
	
	/**
	 * "auto" or "always". Other text gives NONE.
	 */
	public static KeepTogether parseKeepTogether(String keep)
	{
		if (keep != null && keep.equals("auto"))
		{
			return KeepTogether.AUTO;
		}
		else if (keep != null && keep.equals("always"))
		{
			return KeepTogether.ALWAYS;
		}
		
		return KeepTogether.NONE;
	}
	
	/**
	 * AUTO and ALWAYS round-trip. Anything else writes "none".
	 */
	public static String parseKeepTogether(KeepTogether keep)
	{
		if (keep == KeepTogether.AUTO)
		{
			return "auto";
		}
		else if (keep == KeepTogether.ALWAYS)
		{
			return "always";
		}
		
		return "none";
	}
	
	/**
	 * Four tab-stop types, including "center" and "char", which the index-entry tab reader does
	 * not accept. Other text gives NONE.
	 */
	public static TabStopType parseTabStopType(String type)
	{
		if (type != null && type.equals("left"))
		{
			return TabStopType.LEFT;
		}
		else if (type != null && type.equals("center"))
		{
			return TabStopType.CENTER;
		}
		else if (type != null && type.equals("right"))
		{
			return TabStopType.RIGHT;
		}
		else if (type != null && type.equals("char"))
		{
			return TabStopType.CHAR;
		}
		
		return TabStopType.NONE;
	}
	
	/**
	 * The four types write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseTabStopType(TabStopType type)
	{
		if (type == TabStopType.LEFT)
		{
			return "left";
		}
		else if (type == TabStopType.CENTER)
		{
			return "center";
		}
		else if (type == TabStopType.RIGHT)
		{
			return "right";
		}
		else if (type == TabStopType.CHAR)
		{
			return "char";
		}
		
		return "none";
	}
	
	/**
	 * Seven line patterns using the "dash" family of names. The column separator spelling "dashed"
	 * is not recognised here and gives NONE.
	 */
	public static LineStyle parseLineStyle(String style)
	{
		if (style != null && style.equals("solid"))
		{
			return LineStyle.SOLID;
		}
		else if (style != null && style.equals("dotted"))
		{
			return LineStyle.DOTTED;
		}
		else if (style != null && style.equals("dash"))
		{
			return LineStyle.DASH;
		}
		
		else if (style != null && style.equals("long-dash"))
		{
			return LineStyle.LONG_DASH;
		}
		else if (style != null && style.equals("dot-dash"))
		{
			return LineStyle.DOT_DASH;
		}
		else if (style != null && style.equals("dot-dot-dash"))
		{
			return LineStyle.DOT_DOT_DASH;
		}
		else if (style != null && style.equals("wave"))
		{
			return LineStyle.WAVE;
		}
		
		return LineStyle.NONE;
	}
	
	/**
	 * The seven line styles write the reader's tokens and round-trip. Anything else writes "none".
	 */
	public static String parseLineStyle(LineStyle style)
	{
		if (style == LineStyle.SOLID)
		{
			return "solid";
		}
		else if (style == LineStyle.DOTTED)
		{
			return "dotted";
		}
		else if (style == LineStyle.DASH)
		{
			return "dash";
		}
		
		else if (style == LineStyle.LONG_DASH)
		{
			return "long-dash";
		}
		else if (style == LineStyle.DOT_DASH)
		{
			return "dot-dash";
		}
		else if (style == LineStyle.DOT_DOT_DASH)
		{
			return "dot-dot-dash";
		}
		else if (style == LineStyle.WAVE)
		{
			return "wave";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. The case words are single unhyphenated tokens: LOWER_CASE
	 * writes "lowercase" and UPPER_CASE writes "uppercase". NONE or null writes "none".
	 */
	public static String parseTextTransformation(TextTransformation transformation)
	{
		if (transformation == TextTransformation.LOWER_CASE)
		{
			return "lowercase";
		}
		else if (transformation == TextTransformation.UPPER_CASE)
		{
			return "uppercase";
		}
		else if (transformation == TextTransformation.CAPITALIZE)
		{
			return "capitalize";
		}
		
		return "none";
	}
	
	/**
	 * "lowercase", "uppercase" and "capitalize". Hyphenated forms such as "lower-case" give NONE.
	 */
	public static TextTransformation parseTextTransformation(String transformation)
	{
		if (transformation != null && transformation.equals("lowercase"))
		{
			return TextTransformation.LOWER_CASE;
		}
		else if (transformation != null && transformation.equals("uppercase"))
		{
			return TextTransformation.UPPER_CASE;
		}
		else if (transformation != null && transformation.equals("capitalize"))
		{
			return TextTransformation.CAPITALIZE;
		}
		
		return TextTransformation.NONE;
	}
	
	/**
	 * "bottom", "top", "middle" and the short "auto". The cell reader uses "automatic" instead,
	 * and that spelling gives NONE here.
	 */
	public static VerticalAlignment parseVerticalAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("bottom"))
		{
			return VerticalAlignment.BOTTOM;
		}
		else if (alignment != null && alignment.equals("top"))
		{
			return VerticalAlignment.TOP;
		}
		else if (alignment != null && alignment.equals("middle"))
		{
			return VerticalAlignment.MIDDLE;
		}
		else if (alignment != null && alignment.equals("auto"))
		{
			return VerticalAlignment.AUTO;
		}
		
		return VerticalAlignment.NONE;
	}
	
	/**
	 * AUTO writes "auto", matching this reader, so all four alignments round-trip. NONE or null
	 * writes "none".
	 */
	public static String parseVerticalAlignment(VerticalAlignment alignment)
	{
		if (alignment == VerticalAlignment.BOTTOM)
		{
			return "bottom";
		}
		else if (alignment == VerticalAlignment.TOP)
		{
			return "top";
		}
		else if (alignment == VerticalAlignment.MIDDLE)
		{
			return "middle";
		}
		else if (alignment == VerticalAlignment.AUTO)
		{
			return "auto";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. AUTOMATIC writes the long form "automatic", which only the
	 * cell reader accepts. NONE or null writes "none".
	 */
	public static String parseCellVerticalAlignment(CellVerticalAlignment alignment)
	{
		if (alignment == CellVerticalAlignment.BOTTOM)
		{
			return "bottom";
		}
		else if (alignment == CellVerticalAlignment.TOP)
		{
			return "top";
		}
		else if (alignment == CellVerticalAlignment.MIDDLE)
		{
			return "middle";
		}
		else if (alignment == CellVerticalAlignment.AUTOMATIC)
		{
			return "automatic";
		}
		
		return "none";
	}
	
	/**
	 * "bottom", "top", "middle" and "automatic". The short "auto" is not recognised here and gives
	 * NONE.
	 */
	public static CellVerticalAlignment parseCellVerticalAlignment(String alignment)
	{
		if (alignment != null && alignment.equals("bottom"))
		{
			return CellVerticalAlignment.BOTTOM;
		}
		else if (alignment != null && alignment.equals("top"))
		{
			return CellVerticalAlignment.TOP;
		}
		else if (alignment != null && alignment.equals("middle"))
		{
			return CellVerticalAlignment.MIDDLE;
		}
		else if (alignment != null && alignment.equals("automatic"))
		{
			return CellVerticalAlignment.AUTOMATIC;
		}
		
		return CellVerticalAlignment.NONE;
	}
	
	/**
	 * Writer placed before its reader. INCH writes "in", PICA writes "pc" and PERCENTAGE writes
	 * "%". PIXEL, null and unlisted members all write "px".
	 */
	public static String parseUnit(Unit unit)
	{
		if (unit == Unit.INCH)
		{
			return "in";
		}
		else if (unit == Unit.POINT)
		{
			return "pt";
		}
		else if (unit == Unit.PERCENTAGE)
		{
			return "%";
		}
		else if (unit == Unit.CENTIMETER)
		{
			return "cm";
		}
		else if (unit == Unit.MILLIMETER)
		{
			return "mm";
		}
		else if (unit == Unit.PICA)
		{
			return "pc";
		}
		
		return "px";
	}
	
	/**
	 * "%" reads as PERCENTAGE and "pc" as PICA. Null, "px" and any unknown unit read as PIXEL.
	 */
	public static Unit parseUnit(String unit)
	{
		// Every string the unit writer emits is tested here, and its "px" returns through the
		// PIXEL fallback, so all seven units round-trip.
		if (unit != null && unit.equals("in"))
		{
			return Unit.INCH;
		}
		else if (unit != null && unit.equals("pt"))
		{
			return Unit.POINT;
		}
		else if (unit != null && unit.equals("%"))
		{
			return Unit.PERCENTAGE;
		}
		else if (unit != null && unit.equals("pc"))
		{
			return Unit.PICA;
		}
		else if (unit != null && unit.equals("cm"))
		{
			return Unit.CENTIMETER;
		}
		else if (unit != null && unit.equals("mm"))
		{
			return Unit.MILLIMETER;
		}
		
		return Unit.PIXEL;
	}
	
	/**
	 * Six alignments. The logical "start"/"end" and the physical "left"/"right" are accepted as
	 * separate members, so "start" does not read as LEFT.
	 */
	public static TextAlignment parseTextAlignment(String align)
	{
		if (align != null && align.equals("start"))
		{
			return TextAlignment.START;
		}
		else if (align != null && align.equals("end"))
		{
			return TextAlignment.END;
		}
		else if (align != null && align.equals("left"))
		{
			return TextAlignment.LEFT;
		}
		else if (align != null && align.equals("right"))
		{
			return TextAlignment.RIGHT;
		}
		else if (align != null && align.equals("center"))
		{
			return TextAlignment.CENTER;
		}
		else if (align != null && align.equals("justify"))
		{
			return TextAlignment.JUSTIFY;
		}
		
		return TextAlignment.NONE;
	}
	
	/**
	 * The six alignments write the reader's tokens. NONE or null writes "none".
	 */
	public static String parseTextAlignment(TextAlignment align)
	{
		if (align == TextAlignment.START)
		{
			return "start";
		}
		else if (align == TextAlignment.END)
		{
			return "end";
		}
		else if (align == TextAlignment.LEFT)
		{
			return "left";
		}
		else if (align == TextAlignment.RIGHT)
		{
			return "right";
		}
		else if (align == TextAlignment.CENTER)
		{
			return "center";
		}
		else if (align == TextAlignment.JUSTIFY)
		{
			return "justify";
		}
		
		return "none";
	}
	
	/**
	 * Writer placed before its reader. LEFT, CENTER, RIGHT and MARGINS write their lower-case
	 * names, and NONE or null writes "none".
	 */
	public static String parseTableAlignment(TableAlignment align)
	{
		if (align == TableAlignment.LEFT)
		{
			return "left";
		}
		else if (align == TableAlignment.CENTER)
		{
			return "center";
		}
		else if (align == TableAlignment.RIGHT)
		{
			return "right";
		}
		else if (align == TableAlignment.MARGINS)
		{
			return "margins";
		}
		
		return "none";
	}
	
	/**
	 * "left", "center", "right" and "margins". "justify" gives NONE.
	 */
	public static TableAlignment parseTableAlignment(String align)
	{
		if (align != null && align.equals("left"))
		{
			return TableAlignment.LEFT;
		}
		else if (align != null && align.equals("center"))
		{
			return TableAlignment.CENTER;
		}
		else if (align != null && align.equals("right"))
		{
			return TableAlignment.RIGHT;
		}
		else if (align != null && align.equals("margins"))
		{
			return TableAlignment.MARGINS;
		}
		
		return TableAlignment.NONE;
	}
	
	/**
	 * Six generic families such as "roman" and "swiss". A concrete font name, null or an unknown
	 * family gives NONE.
	 */
	public static GenericFontFamily parseGenericFontFamily(String family)
	{
		if (family != null && family.equals("roman"))
		{
			return GenericFontFamily.ROMAN;
		}
		else if (family != null && family.equals("swiss"))
		{
			return GenericFontFamily.SWISS;
		}
		else if (family != null && family.equals("modern"))
		{
			return GenericFontFamily.MODERN;
		}
		else if (family != null && family.equals("decorative"))
		{
			return GenericFontFamily.DECORATIVE;
		}
		else if (family != null && family.equals("script"))
		{
			return GenericFontFamily.SCRIPT;
		}
		else if (family != null && family.equals("system"))
		{
			return GenericFontFamily.SYSTEM;
		}
		
		return GenericFontFamily.NONE;
	}
	
	/**
	 * The six families write the reader's tokens. Anything else writes "none".
	 */
	public static String parseGenericFontFamily(GenericFontFamily family)
	{
		if (family == GenericFontFamily.ROMAN)
		{
			return "roman";
		}
		else if (family == GenericFontFamily.SWISS)
		{
			return "swiss";
		}
		else if (family == GenericFontFamily.MODERN)
		{
			return "modern";
		}
		else if (family == GenericFontFamily.DECORATIVE)
		{
			return "decorative";
		}
		else if (family == GenericFontFamily.SCRIPT)
		{
			return "script";
		}
		else if (family == GenericFontFamily.SYSTEM)
		{
			return "system";
		}
		
		return "none";
	}
	
	/**
	 * Fifteen family tokens. Table parts need their prefix: "table-column" gives COLUMN,
	 * "table-row" gives ROW and "table-cell" gives CELL, while a bare "column" gives NONE.
	 */
	public static StyleFamily parseStyleFamily(String family)
	{
		if (family != null && family.equals("paragraph"))
		{
			return StyleFamily.PARAGRAPH;
		}
		else if (family != null && family.equals("text"))
		{
			return StyleFamily.TEXT;
		}
		else if (family != null && family.equals("section"))
		{
			return StyleFamily.SECTION;
		}
		else if (family != null && family.equals("table"))
		{
			return StyleFamily.TABLE;
		}
		else if (family != null && family.equals("table-column"))
		{
			return StyleFamily.COLUMN;
		}
		else if (family != null && family.equals("table-row"))
		{
			return StyleFamily.ROW;
		}
		else if (family != null && family.equals("table-cell"))
		{
			return StyleFamily.CELL;
		}
		else if (family != null && family.equals("table-page"))
		{
			return StyleFamily.TABLE_PAGE;
		}
		else if (family != null && family.equals("chart"))
		{
			return StyleFamily.CHART;
		}
		else if (family != null && family.equals("default"))
		{
			return StyleFamily.DEFAULT;
		}
		else if (family != null && family.equals("drawing-page"))
		{
			return StyleFamily.DRAWING_PAGE;
		}
		else if (family != null && family.equals("graphic"))
		{
			return StyleFamily.GRAPHIC;
		}
		else if (family != null && family.equals("presentation"))
		{
			return StyleFamily.PRESENTATION;
		}
		else if (family != null && family.equals("control"))
		{
			return StyleFamily.CONTROL;
		}
		else if (family != null && family.equals("ruby"))
		{
			return StyleFamily.RUBY;
		}
		
		return StyleFamily.NONE;
	}
	
	/**
	 * The fifteen families write the reader's tokens, with COLUMN, ROW and CELL prefixed by
	 * "table-". All of them round-trip, and NONE or null writes "none".
	 */
	public static String parseStyleFamily(StyleFamily family)
	{
		if (family == StyleFamily.PARAGRAPH)
		{
			return "paragraph";
		}
		else if (family == StyleFamily.TEXT)
		{
			return "text";
		}
		else if (family == StyleFamily.SECTION)
		{
			return "section";
		}
		else if (family == StyleFamily.TABLE)
		{
			return "table";
		}
		else if (family == StyleFamily.COLUMN)
		{
			return "table-column";
		}
		else if (family == StyleFamily.ROW)
		{
			return "table-row";
		}
		else if (family == StyleFamily.CELL)
		{
			return "table-cell";
		}
		else if (family == StyleFamily.TABLE_PAGE)
		{
			return "table-page";
		}
		else if (family == StyleFamily.CHART)
		{
			return "chart";
		}
		else if (family == StyleFamily.DEFAULT)
		{
			return "default";
		}
		else if (family == StyleFamily.DRAWING_PAGE)
		{
			return "drawing-page";
		}
		else if (family == StyleFamily.GRAPHIC)
		{
			return "graphic";
		}
		else if (family == StyleFamily.PRESENTATION)
		{
			return "presentation";
		}
		else if (family == StyleFamily.CONTROL)
		{
			return "control";
		}
		else if (family == StyleFamily.RUBY)
		{
			return "ruby";
		}
		
		return "none";
	}
}
