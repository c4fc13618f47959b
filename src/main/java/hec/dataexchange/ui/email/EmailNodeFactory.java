/*
 * Adds emails to the data exchange tree. It supplies a single "Email" root node when the context
 * holds no "Editor" entry, and no source or destination nodes. Its popup menu lets the user add
 * emails under the root or delete one. A selected path that starts at that root gets an
 * EmailNodeEditor, already filled from the selection.
 */
package hec.dataexchange.ui.email;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.ui.DataExchangeNodeFactory;
import hec.dataexchange.services.ui.NodeEditor;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

/**
 * Provides the functionality required for defining an email in a data exchange.
 *
 */
public class EmailNodeFactory implements DataExchangeNodeFactory {

	public LinkedList<MutableTreeNode> getRootTreeNodes(Map<Object, Object> context) {
		String editorType = (String) context.get("Editor");
		LinkedList<MutableTreeNode> nodes = new LinkedList<MutableTreeNode>();
		// When "Editor" is absent, the result is one EmailNode; when it has any value, the list is
		// empty.
		if (editorType == null) {
			EmailNode node = new EmailNode();
			DataExchangeConfiguration config = (DataExchangeConfiguration) context.get("DATA_EXCHANGE_CONFIGURATION");
		
			nodes.add(node);
		}
		return nodes;
	}

	@Override
	public int getPosition(Map<Object, Object> context) {
		// FileNodeFactory returns 2000 here.
		return 10_000;
	}

	@Override
	public boolean isActive(Map<Object, Object> context) {
		return true;
	}

	@Override
	public void buildPopupMenu(Map<Object, Object> context, JPopupMenu menu, LinkedList<Object> selectedPath) {
		// On the root, the menu offers "New Email", which adds an EmailInstanceNode under it; on
		// any other last node, it offers "Delete", which removes that node from its parent.
		if (selectedPath.getLast() instanceof EmailNode) {
			menu.add(new CreateEmailAction(context, selectedPath));
		} else {	
			menu.add(new DeleteEmailAction(context, selectedPath));
		}
	}

	@Override
	public NodeEditor buildNodeEditor(Map<Object, Object> context, LinkedList<Object> selectedPath) {
		EmailNodeEditor editor = null;
		// The test is on the first element, so the root and each email below it both get an
		// editor; any other path gets null.
		if (selectedPath.getFirst() instanceof EmailNode) {
			editor = new EmailNodeEditor();
			editor.fillForm(context, selectedPath);
		}
		return editor;
	}

	public LinkedList<MutableTreeNode> getDestinationTreeNodes(Map<Object, Object> context) {
		return new LinkedList<>();
	}

	public LinkedList<MutableTreeNode> getSourceTreeNodes(Map<Object, Object> context) {
		return new LinkedList<>();
	}
}
