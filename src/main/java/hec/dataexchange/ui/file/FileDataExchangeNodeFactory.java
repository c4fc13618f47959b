/*
 * Supplies the "File" branch of a data exchange tree from a shared context map. The branch appears
 * as a root node when there is no "Editor" entry, and as a destination node only for the "post"
 * editor. It has no source nodes and no popup entries.
 */
package hec.dataexchange.ui.file;

import hec.dataexchange.services.ui.DataExchangeNodeFactory;
import hec.dataexchange.services.ui.NodeEditor;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

public class FileDataExchangeNodeFactory implements DataExchangeNodeFactory {

	@Override
	public LinkedList<MutableTreeNode> getRootTreeNodes(Map<Object, Object> contextMap) {
		String strEditor=(String)contextMap.get("Editor");
		LinkedList<MutableTreeNode> treeNodes=new LinkedList<MutableTreeNode>();
		if(strEditor==null){

			FileRootNode rootNode=new FileRootNode();
			treeNodes.add(rootNode);


		}
		return treeNodes;
	}

	@Override
	public LinkedList<MutableTreeNode> getSourceTreeNodes(
			Map<Object, Object> contextMap) {
		return new LinkedList<MutableTreeNode>();
	}

	@Override
	public LinkedList<MutableTreeNode> getDestinationTreeNodes(
			Map<Object, Object> contextMap) {
		String strEditor=(String)contextMap.get("Editor");
		LinkedList<MutableTreeNode> treeNodes=new LinkedList<MutableTreeNode>();
		// The null check guards the equals call; any other editor gets an empty list, so no single
		// context gets both a file root node and a file destination node.
		if(strEditor!=null&&strEditor.equals("post")){

			FileRootNode rootNode=new FileRootNode();

			treeNodes.add(rootNode);
		}
		return treeNodes;
	}

	@Override
	public int getPosition(Map<Object, Object> contextMap) {
		return 2000;
	}

	@Override
	public boolean isActive(Map<Object, Object> contextMap) {
		return true;
	}

	@Override
	public NodeEditor buildNodeEditor(Map<Object, Object> contextMap,
			LinkedList<Object> selectedPath) {
		FileNodeEditor nodeEditor=null;
		// An empty path throws NoSuchElementException, and a path not starting at the file root
		// returns null.
		if(selectedPath.getFirst() instanceof FileRootNode){
			nodeEditor=new FileNodeEditor();
			nodeEditor.fillForm(contextMap, selectedPath);
		}


		return nodeEditor;
	}

	/**
	 * Left empty, so file nodes add no items to the popup menu.
	 */
	@Override
	public void buildPopupMenu(Map<Object, Object> contextMap,
			JPopupMenu popupMenu, LinkedList<Object> selectedPath) {

	}

}
