/*
 * Reads each ClientFile element into a new ClientFiles entity. It writes each entity to the local
 * ClientFiles table with insertOrReplace and also keeps it in clientFilesArray for the caller.
 * Because insertOrReplace is used, receiving the same files again replaces rows with the same key
 * instead of failing.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.ClientFiles;
import com.zaltetia.model.ClientFilesDao;
import com.zaltetia.utils.ModelFactory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClientFilesParser extends serverCommParser {
	
	/**
	 * Null until parseResponse runs, then a new list on each call. getClientFilesfromParser
	 * returns this same list object.
	 */
	public ArrayList<ClientFiles> clientFilesArray = null;
	
	public ClientFilesParser(Context context) {
		super(context);
	}
	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("ClientFile");
		clientFilesArray = new ArrayList<ClientFiles>();
		for(int i = 0; i < nodes.getLength(); i++){
			Element e = (Element) nodes.item(i);
		
			ClientFiles clientfile = new ClientFiles();
			// The DAO is fetched anew for every element, from the session held by ModelFactory.
			ClientFilesDao clientFilesDao = ModelFactory.getInstance(context).getDaoSession().getClientFilesDao();
			clientfile.setClientID(getChildLong(e, "ClientID"));
			clientfile.setFileID(getChildLong(e, "FileID"));
			clientfile.setFileLabel(getChildStr(e, "FileLabel"));
			clientfile.setFileName(getChildStr(e, "FileName"));
			clientfile.setFilePath(getChildStr(e, "FilePath"));
			clientfile.setIsActive(getChildBool(e,"IsActive"));
			clientfile.setIsPublic(getChildBool(e,"IsPublic"));
			
			Log.w("filedoldu", clientfile.getFileLabel());

			// Each file is saved before it is added to the list, so the list holds only entities
			// that have already been written.
			clientFilesDao.insertOrReplace(clientfile);
			clientFilesArray.add(clientfile);
		}
		System.out.println("ClientFilesParserda:" + clientFilesArray.size());
	}
	
	public List<ClientFiles> getClientFilesfromParser(){
		return clientFilesArray; 
	}

}
