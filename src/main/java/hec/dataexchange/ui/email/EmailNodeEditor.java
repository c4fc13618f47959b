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
	private JTextField fromTextField;
	private JTextField subjectTextField;
	private JTable table;
	JList<Object> list;
	JEditorPane editorPane;
	private LinkedList<Object> _selectedPath;

	/**
	 * Create the panel.
	 */
	public EmailNodeEditor() {
		
		// Vertical split: the top half holds the header fields and attachments, and the bottom
		// half holds the message body.
		JSplitPane splitPane = new JSplitPane();
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// GroupLayout adds the split pane to this panel when it is placed in a group, so no add
		// call is needed. The split pane fills the panel, prefers 450 by 300, and may grow without
		// bound.
		GroupLayout groupLayout = new GroupLayout(this);
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);
		
		// Default orientation is horizontal, so the header fields sit on the left and the
		// attachments on the right.
		JSplitPane splitPane_1 = new JSplitPane();
		splitPane.setLeftComponent(splitPane_1);
		
		JPanel panel = new JPanel();
		splitPane_1.setLeftComponent(panel);
		
		JLabel lblNewLabel = new JLabel("Subject:");
		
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
		GroupLayout gl_panel = new GroupLayout(panel);
		// The labels share one column and the text fields another, so both fields start at the
		// same x. The fields and the table stretch sideways.
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(table, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
						.addGroup(gl_panel.createSequentialGroup()
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(lblFrom)
								.addComponent(lblNewLabel))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
								.addComponent(fromTextField, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
								.addComponent(subjectTextField, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)))
					)
					.addContainerGap())
		);
		// Top to bottom the order is From row, table, then Subject row. Only the table grows
		// vertically: it prefers 30 and never shrinks below its preferred height.
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblFrom)
						.addComponent(fromTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(table, GroupLayout.PREFERRED_SIZE, 30, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_panel.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNewLabel)
						.addComponent(subjectTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		panel.setLayout(gl_panel);
		
		JPanel panel_1 = new JPanel();
		splitPane_1.setRightComponent(panel_1);
		
		JButton btnNewButton = new JButton("Attachments");
		// The listener keeps a reference to this editor so a click can reach its fields.
		btnNewButton.addActionListener(new AttachmentsButtonListener(this));
		
		JScrollPane scrollPane = new JScrollPane();
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
						.addComponent(btnNewButton))
					.addContainerGap())
		);
		// The button keeps its preferred height, and the attachments list below it takes any extra
		// height.
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(btnNewButton)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		list = new JList<>(new DefaultListModel<>());
		scrollPane.setViewportView(list);
		panel_1.setLayout(gl_panel_1);
		
		JPanel panel_2 = new JPanel();
		splitPane.setRightComponent(panel_2);
		panel_2.setLayout(new BorderLayout(0, 0));
		
		JScrollPane scrollPane_1 = new JScrollPane();
		// Added to the BorderLayout centre, so the body's scroll pane fills the whole bottom half.
		panel_2.add(scrollPane_1);
		
		editorPane = new JEditorPane();
		scrollPane_1.setViewportView(editorPane);
		this.setLayout(groupLayout);

	}

	@Override
	public JComponent getEditorComponent() {
		// The panel itself is the component that gets shown.
		return this;
	}

	@Override
	public void fillForm(Map<Object, Object> context, LinkedList<Object> selection) {
		_selectedPath = selection;
		if (selection.getLast() instanceof EmailInstanceNode) {
			EmailInstanceNode email = (EmailInstanceNode) selection.getLast();
			fromTextField.setText(email.from);
			subjectTextField.setText(email.subject);
			editorPane.setText(email.body);
			((DefaultListModel<Object>) list.getModel()).addAll(email.attachments);
		}
	}

	@Override
	public void clearForm() {
		fromTextField.setText("");
		subjectTextField.setText("");
		editorPane.setText("");
		((DefaultListModel<Object>) list.getModel()).clear();
	}

	@Override
	public void saveForm() {
		// Only an email keeps values; the "Email" node itself has nothing to save.
		if (_selectedPath.getLast() instanceof EmailInstanceNode) {
			EmailInstanceNode email = (EmailInstanceNode) _selectedPath.getLast();
			email.from = fromTextField.getText();
			email.subject = subjectTextField.getText();
			email.body = editorPane.getText();
			email.attachments = Collections.list(((DefaultListModel<Object>) list.getModel()).elements());
		}
	}
}
