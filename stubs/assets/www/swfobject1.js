/*
 * Small working replacement for the SWFObject 1.x script that the overseas channels' page loads
 * (npm serves only the later 2.x API under that name), written from that page: it collects the
 * player's parameters and variables and writes its embed tag into the element named.
 */
function SWFObject(swf, id, width, height, version) {
	this.attributes = { src: swf, id: id, name: id, width: width, height: height };
	this.version = version;
	this.params = {};
	this.variables = [];
}

SWFObject.prototype.addParam = function (name, value) {
	this.params[name] = value;
};

SWFObject.prototype.addVariable = function (name, value) {
	this.variables.push(encodeURIComponent(name) + '=' + encodeURIComponent(value));
};

SWFObject.prototype.getHTML = function () {
	var html = '<embed type="application/x-shockwave-flash"';
	var all = [this.attributes, this.params];
	for (var i = 0; i < all.length; i++) {
		for (var key in all[i]) {
			html += ' ' + key + '="' + all[i][key] + '"';
		}
	}
	if (this.variables.length > 0) {
		html += ' flashvars="' + this.variables.join('&amp;') + '"';
	}
	return html + '/>';
};

SWFObject.prototype.write = function (elementId) {
	var element = typeof elementId == 'string' ? document.getElementById(elementId) : elementId;
	element.innerHTML = this.getHTML();
	return true;
};
