#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
answers the protocol the app calls (README, "The backend stand-in"). The app reaches it through the
JVM's proxy setting, so each request arrives with its absolute URL.

    python3 stubs/backend.py PORT CONTENT.json

CONTENT.json holds "hikams", "animes" and "akwals" arrays, with the app's column names as keys; it
is read again at every sync, so it may be edited between syncs. Images are served from the folder
"images" beside it, the log is appended to "app.log" beside it, and push registrations are kept in
"devices.json" beside it.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

KINDS = {"hikams": "id_hikam", "animes": "id_anime", "akwals": "id_lanberix"}
CONTENT = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else None
HERE = os.path.dirname(CONTENT or ".")
committed = {}  # imei -> {kind: {id: row}} that the app has applied
sent = {}       # imei -> the content sent by the last sync, waiting for its commit


def load():
    with open(CONTENT, encoding="utf-8") as f:
        data = json.load(f)
    return {kind: {row[key]: row for row in data.get(kind, [])} for kind, key in KINDS.items()}


def sync(imei, init):
    now = load()
    before = {} if init else committed.get(imei, {})
    answer = {}
    for kind, key in KINDS.items():
        old = before.get(kind, {})
        answer[kind] = [row for i, row in now[kind].items() if old.get(i) != row]
        answer[kind + "_del"] = [{key: i} for i in old if i not in now[kind]]
    sent[imei] = now
    return answer


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body=b"", kind="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        imei = query.get("imei", [""])[0]
        if url.path.endswith("/app_mobile/") and ("sync" in query or "sync-init" in query):
            body = json.dumps(sync(imei, "sync-init" in query), ensure_ascii=False)
            return self.answer(200, body.encode("utf-8"))
        if url.path.endswith("/app_mobile/") and "sync-commit" in query:
            if imei in sent:
                committed[imei] = sent.pop(imei)
            return self.answer(200, b'{"commit":100}')
        image = os.path.join(HERE, "images", unquote(os.path.basename(url.path)))
        if url.netloc == "content-host.example" and os.path.isfile(image):
            with open(image, "rb") as f:
                return self.answer(200, f.read(), "application/octet-stream")
        self.answer(404)

    def do_POST(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        if url.path.endswith("/gcm/register.php"):
            form = parse_qs(body)
            devices_file = os.path.join(HERE, "devices.json")
            devices = json.load(open(devices_file)) if os.path.exists(devices_file) else {}
            devices[form["imei"][0]] = form["regId"][0]
            with open(devices_file, "w") as f:
                json.dump(devices, f)
            return self.answer(200)
        if url.path.endswith("/app_mobile/") and "log" in query:
            with open(os.path.join(HERE, "app.log"), "a", encoding="utf-8") as f:
                f.write(body)
            return self.answer(200, b'{"log":100}')
        self.answer(404)


if __name__ == "__main__":
    if CONTENT is None:
        sys.exit("usage: backend.py PORT CONTENT.json")
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
