package com.syterel.office.odf.styles;

//The Print class defines which page elements of spreadsheet tables are printed.
public class Print 
{
	private boolean headers;
	private boolean grid;
	private boolean annotations;
	private boolean objects;
	private boolean charts;
	private boolean drawings;
	private boolean formulas;
	private boolean zeroValues;
	
	public Print()
	{
		
	}
	
	/**
	 * Parses a space-separated token list. Null leaves every flag false, while unknown, empty or
	 * repeated tokens are ignored. For example, "grid  charts" with two spaces sets grid and
	 * charts.
	 */
	public Print(String str)
	{
		parse(str);
	}
	
	private void parse(String str)
	{
		if (str != null)
		{
			String[] array = str.split(" ");
			
			for (int i = 0; i < array.length; i++)
			{
				if (array[i].equals("headers"))
				{
					headers = true;
				}
				else if (array[i].equals("grid"))
				{
					grid = true;
				}
				else if (array[i].equals("annotations"))
				{
					annotations = true;
				}
				else if (array[i].equals("objects"))
				{
					objects = true;
				}
				else if (array[i].equals("charts"))
				{
					charts = true;
				}
				else if (array[i].equals("drawings"))
				{
					drawings = true;
				}
				else if (array[i].equals("formulas"))
				{
					formulas = true;
				}
				else if (array[i].equals("zero-values"))
				{
					zeroValues = true;
				}
			}
		}
	}
	
	@Override
	public Print clone()
	{
		Print copy = new Print();
		copy.annotations = this.annotations;
		copy.charts = this.charts;
		copy.drawings = this.drawings;
		copy.formulas = this.formulas;
		copy.grid = this.grid;
		copy.headers = this.headers;
		copy.objects = this.objects;
		copy.zeroValues = this.zeroValues;

		return copy;
	}
	
	/**
	 * Tokens are written in a fixed order, whatever order they were parsed in, and the trailing
	 * space is trimmed. For example, charts plus grid gives "grid charts". With no flags set the
	 * result is "".
	 */
	@Override
	public String toString()
	{
		String str = "";
		
		if (headers)
		{
			str = str + "headers ";
		}
		
		if (grid)
		{
			str = str + "grid ";
		}
		
		if (annotations)
		{
			str = str + "annotations ";
		}
		
		if (objects)
		{
			str = str + "objects ";
		}
		
		if (charts)
		{
			str = str + "charts ";
		}
		
		if (drawings)
		{
			str = str + "drawings ";
		}
		
		if (formulas)
		{
			str = str + "formulas ";
		}
		
		if (zeroValues)
		{
			str = str + "zero-values ";
		}
		
		return str.trim();
	}

	// Specifies if table headers are printed for specific tables.
	public boolean isHeaders() 
	{
		return headers;
	}

	public void setHeaders(boolean headers) 
	{
		this.headers = headers;
	}

	// Specifies if cell boundaries are printed for specific tables.
	public boolean isGrid() 
	{
		return grid;
	}

	public void setGrid(boolean grid) 
	{
		this.grid = grid;
	}

	// Specifies if cell annotations are printed for specific tables.
	public boolean isAnnotations() 
	{
		return annotations;
	}

	public void setAnnotations(boolean annotations) 
	{
		this.annotations = annotations;
	}

	// Specifies if objects are printed for specific tables.
	public boolean isObjects() 
	{
		return objects;
	}

	public void setObjects(boolean objects) 
	{
		this.objects = objects;
	}

	// Specifies if charts are printed for specific tables.
	public boolean isCharts() 
	{
		return charts;
	}

	public void setCharts(boolean charts) 
	{
		this.charts = charts;
	}

	// Specifies if drawings are printed for specific tables.
	public boolean isDrawings() 
	{
		return drawings;
	}

	public void setDrawings(boolean drawings) 
	{
		this.drawings = drawings;
	}

	// Specifies if formulas are printed for specific tables, instead of printing the computed formula results.
	public boolean isFormulas() 
	{
		return formulas;
	}

	public void setFormulas(boolean formulas) 
	{
		this.formulas = formulas;
	}

	// If set, cells that contain zero values are printed in specific tables.
	public boolean isZeroValues() 
	{
		return zeroValues;
	}

	public void setZeroValues(boolean zeroValues) 
	{
		this.zeroValues = zeroValues;
	}
}
