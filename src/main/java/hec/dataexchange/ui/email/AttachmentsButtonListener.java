package hec.dataexchange.ui.email;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Handles clicks on the attachments button of an email editor.
 *
 */
 class AttachmentsButtonListener implements ActionListener {
	/**
	 * The editor whose attachments button carries this listener.
	 */
	final EmailNodeEditor editor;
	
	AttachmentsButtonListener(EmailNodeEditor editor) {
		this.editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
