/*
 * Plain mutable holder for one avatar's image, image text and style strings, filled from a JSON
 * entry by the avatar group classes; unset fields stay null.
 */
package com.sap.mdk.client.ui.data;

public class ObjectCellAvatarData {

    private String _image;
    private String _imageText;
    private String _style;

    public ObjectCellAvatarData() {}

    public void setImage(String image) {_image = image; };

    public void setImageText(String pos) {_imageText = pos; };

    public void setStyle(String imagePosition) {_style = imagePosition; };

    public String getImage() {return _image; };

    public String getImageText() {return _imageText; };

    public String getStyle() {return _style; };
}
