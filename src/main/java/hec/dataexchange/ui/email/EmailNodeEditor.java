/*
 * Builds the form for editing one email, in a vertical split: the top half holds the header rows
 * (From, a small table, Subject) next to the attachments list and its button, and the bottom half
 * holds the message body. fillForm records the selected tree path and copies the fields of its
 * last node, when that node is an EmailInstanceNode, into the widgets. saveForm writes the widget
 * values back to that same node, and clearForm only blanks the widgets. saveForm reads the path
 * that fillForm stored, so fillForm has to be called first.
 */
package hec.dataexchange.ui.email;

import hec.dataexchange.services.ui.NodeEditor;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

/**
 * A node editor to edit properties of an email.
 *
 */
@SuppressWarnings("serial")
public class EmailNodeEditor extends JPanel implements NodeEditor {
	/**
	 * Loaded from the node's from and subject fields by fillForm, and written back by saveForm.
	 */
	private JTextField fromTextField;
	private JTextField subjectTextField;
	/**
	 * A two-by-two grid of empty cells set between the From and Subject rows; fillForm, clearForm
	 * and saveForm never read or write it.
	 */
	private JTable table;
	/**
	 * Package-visible so that AttachmentsButtonListener can add the files chosen in its dialog to
	 * this list's model.
	 */
	JList<Object> attachmentsList;
	JEditorPane bodyEditorPane;
	/**
	 * Set by fillForm; saveForm writes into the last element of this path.
	 */
	private LinkedList<Object> _selectedPath;

	/**
	 * Create the panel.
	 */
	public EmailNodeEditor() {
		
		JSplitPane splitPane = new JSplitPane();
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// With a preferred width of 450 and height of 300 and Short.MAX_VALUE as the maximum, the
		// split pane asks for 450x300 but grows to fill the whole panel.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);
		
		// The header panel goes on the left of this inner split and the attachments panel on the
		// right.
		JSplitPane topSplitPane = new JSplitPane();
		splitPane.setLeftComponent(topSplitPane);
		
		JPanel headerPanel = new JPanel();
		topSplitPane.setLeftComponent(headerPanel);
		
		JLabel lblSubject = new JLabel("Subject:");
		
		JLabel lblFrom = new JLabel("From:");
		
		fromTextField = new JTextField();
		fromTextField.setColumns(10);
		
		subjectTextField = new JTextField();
		subjectTextField.setColumns(10);
		
		table = new JTable();
		table.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		table.setModel(new DefaultTableModel(
			new Object[][] {
				{null, null},
				{null, null},
			},
			new String[] {
				"New column", "New column"
			}
		));
		// The labels form one column and the text fields a second one, a related gap to the right;
		// the table spans both columns; each field and the table can widen from their preferred
		// widths of 134 and 178.
		GroupLayout gl_headerPanel = new GroupLayout(headerPanel);
		gl_headerPanel.setHorizontalGroup(
			gl_headerPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_headerPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_headerPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(table, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
						.addGroup(gl_headerPanel.createSequentialGroup()
							.addGroup(gl_headerPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFrom)
								.addComponent(lblSubject))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_headerPanel.createParallelGroup(Alignment.LEADING)
								.addComponent(fromTextField, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
								.addComponent(subjectTextField, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)))
					)
					.addContainerGap())
		);
		// Top to bottom the order is From, then the table (preferred height 30, growable), then
		// Subject; baseline alignment puts each label's text on a line with its field's text.
		gl_headerPanel.setVerticalGroup(
			gl_headerPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_headerPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_headerPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFrom)
						.addComponent(fromTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(table, GroupLayout.PREFERRED_SIZE, 30, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_headerPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblSubject)
						.addComponent(subjectTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		headerPanel.setLayout(gl_headerPanel);
		
		JPanel attachmentsPanel = new JPanel();
		topSplitPane.setRightComponent(attachmentsPanel);
		
		JButton btnAttachments = new JButton("Attachments");
		// The listener keeps this editor so that it can open its file dialog over it and reach
		// attachmentsList.
		btnAttachments.addActionListener(new AttachmentsButtonListener(this));
		
		JScrollPane attachmentsScrollPane = new JScrollPane();
		GroupLayout gl_attachmentsPanel = new GroupLayout(attachmentsPanel);
		gl_attachmentsPanel.setHorizontalGroup(
			gl_attachmentsPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_attachmentsPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_attachmentsPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(attachmentsScrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
						.addComponent(btnAttachments))
					.addContainerGap())
		);
		gl_attachmentsPanel.setVerticalGroup(
			gl_attachmentsPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_attachmentsPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnAttachments)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(attachmentsScrollPane, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		// The model has to be a DefaultListModel, since fillForm, clearForm, saveForm and
		// AttachmentsButtonListener all cast to that type; any other model would make those casts
		// throw ClassCastException.
		attachmentsList = new JList<>(new DefaultListModel<>());
		attachmentsScrollPane.setViewportView(attachmentsList);
		attachmentsPanel.setLayout(gl_attachmentsPanel);
		
		JPanel bodyPanel = new JPanel();
		// The body panel fills the lower half of the outer split, and BorderLayout lets its scroll
		// pane take all of that space.
		splitPane.setRightComponent(bodyPanel);
		bodyPanel.setLayout(new BorderLayout(0, 0));
		
		JScrollPane bodyScrollPane = new JScrollPane();
		bodyPanel.add(bodyScrollPane);
		
		bodyEditorPane = new JEditorPane();
		bodyScrollPane.setViewportView(bodyEditorPane);
		this.setLayout(groupLayout);

	}

	@Override
	public JComponent getEditorComponent() {
		// The panel itself is the component the host displays.
		return this;
	}

	@Override
	public void fillForm(Map<Object, Object> context, LinkedList<Object> selection) {
		_selectedPath = selection;
		// For any other last node, such as the root EmailNode, the widgets keep their current
		// contents. Attachments are added to whatever the list already holds, and an editor built
		// by EmailNodeFactory starts with an empty list.
		if (selection.getLast() instanceof EmailInstanceNode) {
			EmailInstanceNode email = (EmailInstanceNode) selection.getLast();
			fromTextField.setText(email.from);
			subjectTextField.setText(email.subject);
			bodyEditorPane.setText(email.body);
			((DefaultListModel<Object>) attachmentsList.getModel()).addAll(email.attachments);
		}
	}

	@Override
	public void clearForm() {
		// Only the widgets are reset; the node keeps its values until the next saveForm.
		fromTextField.setText("");
		subjectTextField.setText("");
		bodyEditorPane.setText("");
		((DefaultListModel<Object>) attachmentsList.getModel()).clear();
	}

	@Override
	public void saveForm() {
		// Only an email keeps values; the "Email" node itself has nothing to save.
		if (_selectedPath.getLast() instanceof EmailInstanceNode) {
			// Collections.list copies the model's elements into a new ArrayList, so later edits to
			// the list don't reach the node before the next save.
			EmailInstanceNode email = (EmailInstanceNode) _selectedPath.getLast();
			email.from = fromTextField.getText();
			email.subject = subjectTextField.getText();
			email.body = bodyEditorPane.getText();
			email.attachments = Collections.list(((DefaultListModel<Object>) attachmentsList.getModel()).elements());
		}
	}
}
