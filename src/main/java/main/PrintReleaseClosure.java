/*
 * Builds a PIN on a PrintRelease screen by writing straight into its resultPin and pinLabel, and
 * repaints the label after each change.
 */
package main;

import jp.co.ricoh.dsdk.panel.event.KeyAdapter;
import jp.co.ricoh.dsdk.panel.event.KeyEvent;

class PrintReleaseClosure extends KeyAdapter {
    final PrintRelease printRelease;

    PrintReleaseClosure(PrintRelease printRelease)
    {
        super();
        this.printRelease = printRelease;
    }

    public void keyPressed(KeyEvent ke)
    {
        // clear/reset keys empty the PIN; digit keys are appended up to 31 characters
        if((ke.getKeyCode() == 33) || (ke.getKeyCode() == 13) || (ke.getKeyCode() == 60) || (ke.getKeyCode() == 34))
        {
            printRelease.resultPin = "";
            printRelease.pinLabel.setText(printRelease.resultPin);
            printRelease.pinLabel.repaint();
            return;
        }
        if((ke.getKeyCode() == 0) || (ke.getKeyCode() == 1) || (ke.getKeyCode() == 2) || (ke.getKeyCode() == 3) || (ke.getKeyCode() == 4) || (ke.getKeyCode() == 5) || (ke.getKeyCode() == 6) || (ke.getKeyCode() == 7) || (ke.getKeyCode() == 8) || (ke.getKeyCode() == 9))
            if(printRelease.resultPin.length() < 31)
            {
                // The key code is appended as decimal text, so codes 0 to 9 add that digit; "12"
                // followed by code 7 gives "127".
                printRelease.resultPin = (printRelease.resultPin + ke.getKeyCode());
                printRelease.pinLabel.setText((printRelease.resultPin));
                printRelease.pinLabel.repaint();
            }
    }
}
