/*
 * Tokenizer for MultiAutoCompleteTextView that treats each space-separated word as a token and
 * always completes up to the end of the text.
 */
package explore.web.browser.databases;

import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenEnd(CharSequence charSeq, int stop) {
        return charSeq.length();
    }

    @Override
    public int findTokenStart(CharSequence charSeq, int start) {
		int curpoint=start;
		int tokenStart;

        // Example: for "foo  ba" with start 7, the scan stops at 5, just after the last space, so
        // the token is "ba".
        for (curpoint = start; curpoint > 0; curpoint--) 
            if (charSeq.charAt(curpoint - 1) == ' ') {
                break;
            }
        for (tokenStart=curpoint; tokenStart < start; tokenStart++) 
            if (charSeq.charAt(tokenStart) != ' ') {
                break;
            }
        return tokenStart;
    }

    @Override
    public CharSequence terminateToken(CharSequence charSeq) {
		// Expects non-empty text; a space is appended unless the text already ends with one.
		if(charSeq.charAt(charSeq.length() - 1)==' '){
			return charSeq;
		}else{
			return charSeq + " ";
		}
    }
}
