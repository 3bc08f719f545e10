package explore.web.browser.databases;

import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenEnd(CharSequence charSeq, int stop) {
        return charSeq.length();
    }

    /**
     * Returns the first non-space index after the last space before start; e.g. "foo  ba" with
     * start 7 gives 5.
     */
    @Override
    public int findTokenStart(CharSequence charSeq, int start) {
		int curpoint=start;
		int dirPoint;

        for (curpoint = start; curpoint > 0; curpoint--) 
            if (charSeq.charAt(curpoint - 1) == ' ') {
                break;
            }
        for (dirPoint=curpoint; dirPoint < start; dirPoint++) 
            if (charSeq.charAt(dirPoint) != ' ') {
                break;
            }
        return dirPoint;
    }

    @Override
    public CharSequence terminateToken(CharSequence charSeq) {
        CharSequence charSequence = charSeq;
		if(charSequence.charAt(charSequence.length() - 1)==' '){
			return charSequence;
		}else{
			return charSequence + " ";
		}
    }
}
