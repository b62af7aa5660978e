package Utilitys;

import java.io.IOException;
import java.io.InputStream;

public class lineRemover
{

	public static InputStream removeLinesFromTheBeginning(InputStream is, int numberOfLines) throws IOException
	{
		char marker = 'c';
		int lineIndex = 0;

		return is;
	}
}
