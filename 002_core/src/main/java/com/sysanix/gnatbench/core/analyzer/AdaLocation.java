package com.sysanix.gnatbench.core.analyzer;

/**
 * A place in an Ada file, with the length of the text found there. GPS
 * coordinates start at line 1, column 1 and Eclipse ones at line 0, column 0;
 * a location is built from either and answers in both.
 */
public class AdaLocation {

	private AdaFile fFile;

	/**
	 * Line and column, both kept 1-based as GPS counts them.
	 */
	private int fLine, fColumn;

	private int fLength = 0;

	private AdaLocation(AdaFile file, int gpsLine, int gpsColumn) {
		fFile = file;
		fLine = gpsLine;
		fColumn = gpsColumn;
	}

	/**
	 * Location from GPS coordinates (line 1, column 1 is the start of the file).
	 */
	public static AdaLocation fromGPS(AdaFile file, int line, int column) {
		return new AdaLocation(file, line, column);
	}

	/**
	 * Location from Eclipse coordinates (line 0, column 0 is the start of the file).
	 */
	public static AdaLocation fromEclipse(AdaFile file, int line, int column) {
		return new AdaLocation(file, line + 1, column + 1);
	}

	public AdaFile getAdaFile() {
		return fFile;
	}

	public int getGPSLine() {
		return fLine;
	}

	public int getGPSColumn() {
		return fColumn;
	}

	public int getEclipseLine() {
		return fLine - 1;
	}

	public int getEclipseColumn() {
		return fColumn - 1;
	}

	/**
	 * Length of the text at this location; 0 unless set.
	 */
	public int getLength() {
		return fLength;
	}

	public void setLength(int length) {
		fLength = length;
	}

	/**
	 * Two locations are equal when they name the same file, line and column;
	 * the length is not compared.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AdaLocation)) {
			return false;
		}
		AdaLocation other = (AdaLocation) o;
		return fLine == other.fLine
				&& fColumn == other.fColumn
				&& (fFile == null ? other.fFile == null : fFile
						.equals(other.fFile));
	}

	public int hashCode() {
		// The length is left out, as in equals, so equal locations hash alike.
		return (fFile == null ? 0 : fFile.hashCode()) + 31 * fLine + fColumn;
	}

	public String toString() {
		// Prints GPS coordinates; the first line's fifth column gives file:1:5.
		return fFile + ":" + fLine + ":" + fColumn;
	}
}
