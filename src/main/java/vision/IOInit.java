/*
 * Reads images into matrices of per-pixel channel averages, picks pixel coordinates by colour,
 * compares pixels with reference colours, and writes colour-coded matrices back out as image
 * files. ioInitAdv produces "row col" strings in the format that ioInitExt parses to build a
 * matrix with a fixed number of columns. sInit flattens such a matrix row by row. The many public
 * static arrays and path strings are declared here, but no method in this class assigns them.
 */
package vision;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

public class IOInit {
	/**
	 * Set to true when ioInitAdv starts; no method in this class reads it.
	 */
	public static Boolean SETUP_ALREADY_INITIALIZED = false;
	public static String[] bPix;
	
	
	public static  float[][] initPixelAvgVal, initPixelAvgValExt,
			averageRGB3x3, averageRGB5x5, averageRGB7x7, averageRGB9x9,
			averageRGB11x11, averageRGB15x15, averageRGB17x17,
			averageRGB19x19, averageRGB21x21, averageDiffRGB3x3,
			averageDiffRGB5x5, averageDiffRGB7x7, averageDiffRGB9x9,
			averageDiffRGB11x11, averageDiffRGB15x15, averageDiffRGB17x17,
			averageDiffRGB19x19, averageDiffRGB21x21, averageMaxRGB3x3,
			averageMaxRGB5x5, averageMaxRGB7x7, averageMaxRGB9x9,
			averageMaxRGB11x11, averageMaxRGB15x15, averageMaxRGB17x17,
			averageMaxRGB19x19, averageMaxRGB21x21, averageMinRGB3x3,
			averageMinRGB5x5, averageMinRGB7x7, averageMinRGB9x9,
			averageMinRGB11x11, averageMinRGB15x15, averageMinRGB17x17,
			averageMinRGB19x19, averageMinRGB21x21, averageSTDRGB3x3,
			averageSTDRGB5x5, averageSTDRGB7x7, averageSTDRGB9x9,
			averageSTDRGB11x11, averageSTDRGB15x15, averageSTDRGB17x17,
			averageSTDRGB19x19, averageSTDRGB21x21;
	
	
	public static  float[][] t_initPixelAvgVal, t_averageRGB3x3,
			t_averageRGB5x5, t_averageRGB7x7, t_averageRGB9x9,
			t_averageRGB11x11, t_averageRGB15x15, t_averageRGB17x17,
			t_averageRGB19x19, t_averageRGB21x21, t_averageDiffRGB3x3,
			t_averageDiffRGB5x5, t_averageDiffRGB7x7, t_averageDiffRGB9x9,
			t_averageDiffRGB11x11, t_averageDiffRGB15x15,
			t_averageDiffRGB17x17, t_averageDiffRGB19x19,
			t_averageDiffRGB21x21, t_averageMaxRGB3x3, t_averageMaxRGB5x5,
			t_averageMaxRGB7x7, t_averageMaxRGB9x9, t_averageMaxRGB11x11,
			t_averageMaxRGB15x15, t_averageMaxRGB17x17, t_averageMaxRGB19x19,
			t_averageMaxRGB21x21, t_averageMinRGB3x3, t_averageMinRGB5x5,
			t_averageMinRGB7x7, t_averageMinRGB9x9, t_averageMinRGB11x11,
			t_averageMinRGB15x15, t_averageMinRGB17x17, t_averageMinRGB19x19,
			t_averageMinRGB21x21, t_averageSTDRGB3x3, t_averageSTDRGB5x5,
			t_averageSTDRGB7x7, t_averageSTDRGB9x9, t_averageSTDRGB11x11,
			t_averageSTDRGB15x15, t_averageSTDRGB17x17, t_averageSTDRGB19x19,
			t_averageSTDRGB21x21;
	
	public static  String train_ggl_sat_img_tgi, train_ggl_sat_img_raw,
	test_ggl_sat_img_tgi, test_ggl_sat_img_raw, tt_a2_img;

	
	/**
	 * Codes expected in the matrix passed to createImage; any other value is drawn white.
	 */
	private static final int GREEN = 1;
	private static final int BLACK = 2;
	private static final int RED = 3;
	private static final int YELLOW = 4;
	
	
	
	/**
	 * Draws a height by width RGB image whose row i and column j come from colourMatrix[i][j]. A
	 * save_type of 0 writes "filename.formatName"; any other value inserts "-" and a
	 * yyyyMMddHHmmss timestamp before the extension, so repeated saves get distinct names.
	 */
	public static void createImage(int[][] colourMatrix, int height, int width,
			String formatName, String filename, int save_type) {
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();

		filename = (save_type == 0) ? filename + "." + formatName : filename
				+ "-" + dateFormat.format(date) + "." + formatName;

		BufferedImage img;
		try {
			img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					Color clc;
					switch (colourMatrix[i][j]) {
					case BLACK:
						clc = new Color(000, 000, 000);
						break;
					case YELLOW:
						clc = new Color(238, 238, 000);
						break;
					case GREEN:
						clc = new Color(000, 139, 69);
						break;
					case RED:
						clc = new Color(238, 44, 44);
						break;
					default:
						clc = new Color(255, 255, 255);
					}
					int rgb = clc.getRGB();
					// setRGB takes x before y, so the column j comes first and the row i second.
					img.setRGB(j, i, rgb);
				}
			}
			ImageIO.write(img, formatName, new File(filename));
		} catch (IOException e) {
			// Write failures are only printed, so the caller cannot tell whether a file was
			// produced.
			System.out.println("Image could not be written\n" + filename + e.getMessage());
		}

	}
	
	/**
	 * Returns a height by width matrix holding the mean of R, G and B at each pixel; a pixel of
	 * (10, 20, 60) becomes 30. If reading fails, it returns an array with zero rows.
	 */
	public static float[][] ioInit(String imgDir){
		BufferedImage img;
		float[][] aList;
		try {
			img = ImageIO.read(new File(imgDir));
			if(img == null){
				throw new IOException(" is not an image");
			}
			aList = new float[img.getHeight()][img.getWidth()];
			for (int i = 0; i < img.getHeight(); i++) {
				for (int j = 0; j < img.getWidth(); j++) {
					
					aList[i][j] = avgRGB(getPixelData(img, j, i));
				}
			}
		} catch (IOException e) {
			aList = new float[0][];
			System.out.println("Image could not be read\n" + imgDir + e.getMessage());
			e.printStackTrace();
			
		}
		
		return aList;
		
	}
	
	/**
	 * Each entry of balancedPix is "row col". The averages fill a matrix in row-major order with
	 * col columns and balancedPix.length / col rows, using integer division.
	 */
	public static float[][] ioInitExt(String imgDir, String[] balancedPix, int col){
		BufferedImage img;
		float[][] aList;
		int cnt = 0;
		try {
			img = ImageIO.read(new File(imgDir));
			if(img == null){
				throw new IOException(" is not an image");
			}
			int i, j, x;
			String[] pix;
	        int r = 0;
	        aList = new float[(int)Math.floor(balancedPix.length / col)][col];
			for (x = 0; x < balancedPix.length; x++) {
				
	        	// Index 0 is the row (y) and index 1 is the column (x), matching the order
	        	// ioInitAdv writes.
	        	pix = balancedPix[x].split("\\s");
				i =  Integer.parseInt(pix[0]);
				j =  Integer.parseInt(pix[1]);
				
				// The row advances each time cnt reaches a nonzero multiple of col; with col 3,
				// the fourth entry (cnt 3) lands in [1][0].
				if(cnt % (col) == 0 && cnt != 0){
					r++;
				}
				aList[r][cnt%(col)] = avgRGB(getPixelData(img, j, i));
				cnt++;
			}
		} catch (IOException e) {
			aList = new float[0][];
			System.out.println("Image could not be read\n" + imgDir + e.getMessage());
			e.printStackTrace();
			
		}
		
		return aList;
		
	}
	
	
	
	/**
	 * Returns the inclusive row start, row end, column start and column end of block b. Because
	 * the same b indexes both axes, blocks lie on the diagonal: b=2, bHeight=10, bWidth=20 gives
	 * [10, 19, 20, 39].
	 */
	public static int[] ioStartEndCordinates(int bNumb , int bHeight, int bWidth){
			int[] aList = new int[4];
			
			aList[0] = ( bNumb - 1) * bHeight;
			aList[1] = ( bNumb * bHeight) - 1;
			aList[2] = ( bNumb - 1) * bWidth;
			aList[3] = (bNumb * bWidth) - 1;
			return aList;
	}
	
	/**
	 * Splits the image into numb_of_blocks diagonal blocks and scans each one row by row. It
	 * records "row col" for pixels matching a fixed colour, up to max_col_count_per_col in total,
	 * and for other pixels, up to col_cont_per_block per block. Slots that are never filled stay
	 * null.
	 */
	public static String[] ioInitAdv(String imgDir, int numb_of_blocks, int max_col_count_per_col){
		SETUP_ALREADY_INITIALIZED = true;
		int b;
		BufferedImage img;
		int bHeight, bWidth;
		String[] aList;
		try {
			img = ImageIO.read(new File(imgDir));
			if(img == null){
				throw new IOException(" is not an image");
			}
			// Integer division already floors, so rows and columns beyond numb_of_blocks times the
			// block size are never scanned.
			bHeight = (int) Math.floor(img.getHeight() / numb_of_blocks);
			bWidth = (int) Math.floor(img.getWidth() / numb_of_blocks);
			int cnt = 0;
			int nH = 0;
			int tH = 0;
			int nHP = 0;
			int tHP = 0;
			
			aList = new String[max_col_count_per_col + max_col_count_per_col];
			// For example, 100 with 4 blocks allows 25 non-matching pixels per block.
			int col_cont_per_block = (int) Math.floor(max_col_count_per_col / numb_of_blocks);
			boolean isCol;
			for (b = 1; b <= numb_of_blocks; b++) {
				 // tH and nH count per block and are reset here; tHP and nHP are totals across all
				 // blocks.
				 tH = 0;
				 nH = 0;
				int[] cord = ioStartEndCordinates(b, bHeight, bWidth);
					for (int i = cord[0]; i < cord[1] + 1; i++) {
						for (int j = cord[2]; j < cord[3] + 1; j++) {
							
							genRandom(cord[0], cord[1]);
							genRandom(cord[2], cord[3]);
							
							//COMPARE PIXELS
							isCol = compareTwoPixels(1.0, imgDir, new int[]{30,30,246}, j, i);
							
							if(isCol  && tH < max_col_count_per_col && tHP < max_col_count_per_col){
								
								aList[cnt] = i + " " + j;
								
								tH++;
								tHP++;
								cnt++;
							}else if(!isCol && nH < col_cont_per_block && nHP < max_col_count_per_col) {
								aList[cnt] = i + " " + j;
								nH++;
								nHP++;
								cnt++;
							}
						}
					}
			}
		} catch (IOException e) {
			aList = new String[0];
			System.out.println("Image could not be read\n" + imgDir + e.getMessage());
			e.printStackTrace();
			
		}
		
		
		
		return aList;
		
	}
	
	/**
	 * Math.random lies in [0, 1), so the result lies in [min, max - 1] when max > min, and is min
	 * when they are equal.
	 */
	private static int genRandom(int min, int max){
		return min + (int) (Math.random() * (max - min));
	}
	
	/**
	 * Sizes the output from the first row, so the rows must all have that length, and there must
	 * be at least one row.
	 */
	public static float[] sInit(float[][] bList){
		float[] aList = new float[bList.length * bList[0].length];
		int ct = 0;
		for (int i = 0; i < bList.length; i++) {
			for (int j = 0; j < bList[i].length; j++) {
				aList[ct] = bList[i][j];
				ct++;
			}
		}
		
		return aList;
	}
	
	//@parameters
	//err_margin = allowed difference per colour channel, dir_pix = path of the image,
	//pixel = reference RGB values, x and y = coordinates of the pixel in the image
	public static boolean compareTwoPixels(double err_margin, String dir_pix, int[] pixel, int x, int y){
		// Each channel is taken from the image at x, y and checked against the reference value.
		BufferedImage img;
		int[] rgb_1;
		try {
			img = ImageIO.read(new File(dir_pix));
			if(img == null){
				throw new IOException(" is not an image");
			}
			
			rgb_1 = getPixelData(img, x, y);
			
		} catch (IOException e) {
			System.out.println("Critical Error: Pixels could not be compared in compareTwoPixels() " + e.getMessage());
			e.printStackTrace();
			// A read failure returns false, the same result as a mismatch.
			return false;
		}
		// Each channel's absolute difference must be below err_margin; with margin 1.0 and integer
		// channels, only the exact colour matches.
		if( Math.abs(rgb_1[0] - pixel[0]) < err_margin  && Math.abs(rgb_1[1] - pixel[1]) < err_margin 
		 		  && Math.abs(rgb_1[2] - pixel[2]) < err_margin ){			
			return true;
		} else {
			return false;
		}
	}
	
	//Same comparison as above; the reference is pixel_2, or the pixel described by pixel_3 when pixel_2 is empty
	public static boolean compareTwoPixels(double err_margin,String[] pixel_1, int[] pixel_2, String[] pixel_3) {
		// pixel_1 and pixel_3 hold a path, an x and a y as strings.
		BufferedImage img1;
		BufferedImage img2;
		int[] rgb_1;
		int[] rgb_2;
		try {
			img1 = ImageIO.read(new File(pixel_1[0]));
			if(img1 == null){
				throw new IOException(" is not an image");
			}
			// A non-empty pixel_2 is used directly; the image named in pixel_3 is read only when
			// pixel_2 has length zero.
			if(pixel_2.length != 0){
				rgb_2 = pixel_2;
			}else {
				img2 = ImageIO.read(new File(pixel_3[0]));
				if(img2 == null){
					throw new IOException(" is not an image");
				}
				rgb_2 = getPixelData(img2, Integer.parseInt(pixel_3[1]), Integer.parseInt(pixel_3[2]));
			}

			rgb_1 = getPixelData(img1, Integer.parseInt(pixel_1[1]), Integer.parseInt(pixel_1[2]));
		} catch (IOException e) {
			System.out.println("Critical Error: Pixels could not be compared in compareTwoPixels()");
			return false;
		}
		
		if( Math.abs(rgb_1[0] - rgb_2[0]) < err_margin  && Math.abs(rgb_1[1] - rgb_2[1]) < err_margin 
				  && Math.abs(rgb_1[2] - rgb_2[2]) < err_margin ){			
			return true;
		} else {
			return false;
		}
		
			
	}
	
	/**
	 * The sum is held as a float, so the mean keeps its fraction, as in (1, 2, 2) giving 1.6667.
	 */
	private static float avgRGB(int[] rgb){
		float sum = 0;
		for (int cl : rgb) {
			sum+=cl;
		}
		
		return sum / rgb.length;
	}
	
	private static int[] getPixelData(BufferedImage img, int x, int y) {
		int argb = img.getRGB(x, y);

		// Shifting and masking with 0xff takes the red, green and blue bytes of the packed value;
		// alpha is dropped.
		int rgb[] = new int[] { (argb >> 16) & 0xff, // red
				(argb >> 8) & 0xff, // green
				(argb) & 0xff // blue
		};

		return rgb;
	}
	
	

}
